package com.cydeto.teacher.model;

/**
 * One entry of a list grouped by initial: the letter it is filed under and the contact.
 */
public class BaseContact<T> {
    private String letter;
    private T value;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
