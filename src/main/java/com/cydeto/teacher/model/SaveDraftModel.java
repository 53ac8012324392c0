/*
 * Wraps a draft payload of any type with id, type, title and language.
 */
package com.cydeto.teacher.model;

public class SaveDraftModel<T> {
    public String id;
    public int type;
    public String title;
    public String language;
    public T data;
}
