/*
 * Plain holder for one ride record: peak and total watts, cadence, speed, distance, elapsed time,
 * mode and program, the owning user and timestamps, with every value kept as a String. Each field
 * has a matching getter and setter, and toString prints them all on a single line. Numbers and
 * dates stay as text here, so any arithmetic or date handling needs parsing by the caller.
 */
package com.nortedex.insideride.model;

public class GetRideData {

    private String peak_watts;

    private String peek_cadence;

    /**
     * date is kept apart from created_at and updated_at; this class neither relates nor validates
     * the three.
     */
    private String date;

    private String id;

    private String distance;

    private String updated_at;

    private String peak_speed;

    private String total_watts;

    private String elasped_time;

    private String created_at;

    private String modes;

    private String user_id;

    private String average_speed;

    private String program_id;

    /**
     * user is a String stored beside user_id; nothing here links the two values.
     */
    private String user;

    private String average_cadence;

    /**
     * Getters and setters pass values through unchanged, with no trimming, parsing or null checks.
     */
    public String getPeak_watts ()
    {
        return peak_watts;
    }

    public void setPeak_watts (String peak_watts)
    {
        this.peak_watts = peak_watts;
    }

    public String getPeek_cadence ()
    {
        return peek_cadence;
    }

    public void setPeek_cadence (String peek_cadence)
    {
        this.peek_cadence = peek_cadence;
    }

    public String getDate ()
    {
        return date;
    }

    public void setDate (String date)
    {
        this.date = date;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getDistance ()
    {
        return distance;
    }

    public void setDistance (String distance)
    {
        this.distance = distance;
    }

    public String getUpdated_at ()
    {
        return updated_at;
    }

    public void setUpdated_at (String updated_at)
    {
        this.updated_at = updated_at;
    }

    public String getPeak_speed ()
    {
        return peak_speed;
    }

    public void setPeak_speed (String peak_speed)
    {
        this.peak_speed = peak_speed;
    }

    public String getTotal_watts ()
    {
        return total_watts;
    }

    public void setTotal_watts (String total_watts)
    {
        this.total_watts = total_watts;
    }

    public String getElasped_time ()
    {
        return elasped_time;
    }

    public void setElasped_time (String elasped_time)
    {
        this.elasped_time = elasped_time;
    }

    public String getCreated_at ()
    {
        return created_at;
    }

    public void setCreated_at (String created_at)
    {
        this.created_at = created_at;
    }

    public String getModes ()
    {
        return modes;
    }

    public void setModes (String modes)
    {
        this.modes = modes;
    }

    public String getUser_id ()
    {
        return user_id;
    }

    public void setUser_id (String user_id)
    {
        this.user_id = user_id;
    }

    public String getAverage_speed ()
    {
        return average_speed;
    }

    public void setAverage_speed (String average_speed)
    {
        this.average_speed = average_speed;
    }

    public String getProgram_id ()
    {
        return program_id;
    }

    public void setProgram_id (String program_id)
    {
        this.program_id = program_id;
    }

    public String getUser ()
    {
        return user;
    }

    public void setUser (String user)
    {
        this.user = user;
    }

    public String getAverage_cadence ()
    {
        return average_cadence;
    }

    public void setAverage_cadence (String average_cadence)
    {
        this.average_cadence = average_cadence;
    }

    @Override
    public String toString()
    {
        // Fields appear in declaration order, and any field never set prints as the text null.
        return "ClassPojo [peak_watts = "+peak_watts+", peek_cadence = "+peek_cadence+", date = "+date+", id = "+id+", distance = "+distance+", updated_at = "+updated_at+", peak_speed = "+peak_speed+", total_watts = "+total_watts+", elasped_time = "+elasped_time+", created_at = "+created_at+", modes = "+modes+", user_id = "+user_id+", average_speed = "+average_speed+", program_id = "+program_id+", user = "+user+", average_cadence = "+average_cadence+"]";
    }
}
