/*
 * Holds five string lists under separate names, each with its own getter and setter; nothing
 * checks or copies them, so the object carries only whatever lists a caller or parser stores.
 */
package com.talriza.hdwallfullbg4k.model;

import java.util.ArrayList;

public class ArrayData {
    private ArrayList<String> Full_HD;

    private ArrayList<String> UHD;

    private ArrayList<String> small;

    private ArrayList<String> thumb;

    private ArrayList<String> thumb_HD;

    /**
     * Each getter returns the stored list itself, so changes made through it show in this object,
     * and a field never set stays null.
     */
    public ArrayList<String> getFull_HD()
    {
        return Full_HD;
    }

    public void setFull_HD(ArrayList<String> Full_HD)
    {
        this.Full_HD = Full_HD;
    }

    public ArrayList<String> getSmall ()
    {
        return small;
    }

    public void setSmall (ArrayList<String> small)
    {
        this.small = small;
    }

    public ArrayList<String> getThumb ()
    {
        return thumb;
    }

    public void setThumb (ArrayList<String> thumb)
    {
        this.thumb = thumb;
    }

    public ArrayList<String> getThumb_HD ()
    {
        return thumb_HD;
    }

    public void setThumb_HD (ArrayList<String> thumb_HD)
    {
        this.thumb_HD = thumb_HD;
    }

    public ArrayList<String> getUHD ()
    {
        return UHD;
    }

    public void setUHD (ArrayList<String> UHD)
    {
        this.UHD = UHD;
    }

}
