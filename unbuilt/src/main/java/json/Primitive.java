/*
 * Wraps one non-null Boolean, Number or String JSON value and offers number and string views of
 * it, with equality based on value. Integral numbers (BigInteger, Long, Integer, Short, Byte)
 * compare by value across types, so Integer 5 equals Long 5. Other numbers compare as doubles, or
 * with BigDecimal.compareTo when both sides are BigDecimal. hashCode hashes integral values by
 * their long value and other numbers by their double bits.
 */
package json;

import app.dispatch.NumberParsing;
import app.dispatch.StringNumber;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class Primitive extends JsonElement {

  public final Serializable value;

  public Primitive(Boolean bool) {
    // requireNonNull throws NullPointerException on null, so every instance built by these
    // constructors holds a non-null value.
    value = Objects.requireNonNull(bool);
  }

  public Primitive(Number number) {
    value = Objects.requireNonNull(number);
  }

  public Primitive(String string) {
    value = Objects.requireNonNull(string);
  }

  /** Check whether this primitive holds an integral number type. */
  public static boolean isIntegral(Primitive primitive) {
    Serializable primitiveValue = primitive.value;
    if (primitiveValue instanceof Number) {
      Number number = (Number) primitiveValue;
      // Float, Double, BigDecimal and any other Number types do not count as integral here.
      return number instanceof BigInteger
          || number instanceof Long
          || number instanceof Integer
          || number instanceof Short
          || number instanceof Byte;
    }
    return false;
  }

  public final BigInteger getBigInteger() {
    if (value instanceof BigInteger) {
      return (BigInteger) value;
    }
    if (isIntegral(this)) {
      // The remaining integral types all fit in a long, so this conversion is exact.
      return BigInteger.valueOf(getNumber().longValue());
    }

    // Strings and non-integral numbers go through their text, so "12" gives 12. Text that is not
    // an integer, such as "1.5" or "true", makes the BigInteger constructor throw
    // NumberFormatException.
    String val = getAsString();
    NumberParsing.requireNonNull(val);
    return new BigInteger(val);
  }

  public final Number getNumber() {
    if (value instanceof Number) {
      return (Number) value;
    }
    if (value instanceof String) {
      return new StringNumber((String) value);
    }
    // A Boolean value reaches this line.
    throw new UnsupportedOperationException("Primitive is neither a number nor a string");
  }

  public final String getAsString() {
    if (value instanceof String) {
      return (String) value;
    }
    if (value instanceof Number) {
      return getNumber().toString();
    }
    if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    }
    throw new AssertionError("Unexpected value type: " + value.getClass());
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    Primitive other = (Primitive) obj;
    if (value == null) {
      return other.value == null;
    }
    if (isIntegral(this) && isIntegral(other)) {
      // If either side is a BigInteger, the comparison is done in BigInteger, because longValue
      // would truncate values outside the long range.
      if (value instanceof BigInteger || other.value instanceof BigInteger) {
        return getBigInteger().equals(other.getBigInteger());
      }
      // For example, Integer 7 and Long 7 both become 7L and are equal.
      return getNumber().longValue() == other.getNumber().longValue();
    }
    if (value instanceof Number && other.value instanceof Number) {
      if (value instanceof BigDecimal && other.value instanceof BigDecimal) {

        BigDecimal thisBigDecimal =
            value instanceof BigDecimal ? (BigDecimal) value : NumberParsing.parseBigDecimal(getAsString());
        BigDecimal otherBigDecimal =
            other.value instanceof BigDecimal
                ? (BigDecimal) other.value
                : NumberParsing.parseBigDecimal(other.getAsString());
        // compareTo ignores scale, so 1.0 and 1.00 are equal here even though BigDecimal.equals
        // would treat them as different.
        return thisBigDecimal.compareTo(otherBigDecimal) == 0;
      }
      double a = value instanceof Number ? getNumber().doubleValue() :
              Double.parseDouble(getAsString());
      double b = other.value instanceof Number ? other.getNumber().doubleValue()
          : Double.parseDouble(other.getAsString());
      // NaN never equals itself under ==, so two NaN values are matched explicitly.
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    // Strings, Booleans and any number paired with a non-number fall through to plain equals, so
    // the string "1" never equals the number 1.
    return value.equals(other.value);
  }

  @Override public int hashCode() {
    if (value == null) {
      return 31;
    }

    if (isIntegral(this)) {
      long value = getNumber().longValue();
      // Folds the 64-bit value into 32 bits the same way Long.hashCode does.
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      // Hashes the double's bit pattern, folded the same way Double.hashCode does.
      long value = Double.doubleToLongBits(getNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }
}
