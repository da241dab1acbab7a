/*
 * Probes once, when the class loads, whether java.sql.Date can be loaded, and records the answer
 * in SQL_AVAILABLE. When it can, the two date types and the three SQL adapter factories are filled
 * in. When it cannot, all five stay null, so callers must check SQL_AVAILABLE or null before use.
 */
package app.db.adapter;

import json.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypes{

	public static final boolean SQL_AVAILABLE;
	
	public static DateType dateType;
	public static DateType timestampType;
	
	public static TypeAdapterFactory sqlDateFactory;
	public static TypeAdapterFactory sqlTimeFactory;
	public static TimestampTypeAdapterFactory timestampFactory;
	
	static {
		boolean sqlAvailable;
		try {
		  Class.forName("java.sql.Date");
		  sqlAvailable = true;
		} catch (ClassNotFoundException ignored) {
		  sqlAvailable = false;
		}
		SQL_AVAILABLE = sqlAvailable;
		if (SQL_AVAILABLE){
			dateType = new DateType(0,Date.class);
		    timestampType = new DateType(1,Timestamp.class);
		
			sqlDateFactory = SqlDateTypeAdapter.FACTORY;
			
			sqlTimeFactory = SqlTimeTypeAdapter.FACTORY;
			timestampFactory = TimestampTypeAdapter.FACTORY;
		}else {
			
			dateType = null;
			timestampType = null;
			
			sqlDateFactory = null;
			sqlTimeFactory = null;
			timestampFactory = null;
		}
	}
}
