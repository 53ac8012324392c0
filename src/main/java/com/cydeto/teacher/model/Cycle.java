package com.cydeto.teacher.model;

/**
 * One choice of the course cycle picker: its value (0 every day, 1-7 Monday to Sunday) and the
 * name the picker shows.
 */
public class Cycle {
    public int value;
    public String name;

    public Cycle(int value, String name) {
        this.value = value;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
