/*
 * Names three conditions: unmetered network, idle device and charging device.
 */
package app.tasks;

public enum JobConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
