package com.nortedex.insideride.model;

/**
 * Latest Indoor Bike Data decoded by InsideRideBleManager: speed in mph, cadence in rpm, distance
 * in miles, resistance, power in watts and elapsed time in seconds. It is sent to the screens as
 * JSON in the BROADCAST_FITNESS_MACHINE_SERVICE broadcast.
 */
public class FitnessMachineService {
    private double flag;
    private double instantaneous_speed;
    private double instantaneous_cadence;
    private double total_distance;
    private double resistance;
    private double power;
    private double time;
    private String weight;

    public void setFlag(double flag) {
        this.flag = flag;
    }

    public double getInstantaneous_speed() {
        return instantaneous_speed;
    }

    public void setInstantaneous_speed(double instantaneous_speed) {
        this.instantaneous_speed = instantaneous_speed;
    }

    public double getInstantaneous_cadence() {
        return instantaneous_cadence;
    }

    public void setInstantaneous_cadence(double instantaneous_cadence) {
        this.instantaneous_cadence = instantaneous_cadence;
    }

    public double getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(double total_distance) {
        this.total_distance = total_distance;
    }

    public double getResistance() {
        return resistance;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
