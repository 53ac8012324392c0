/*
 * Tags a value of any type with an integer elementType.
 */
package com.cydeto.teacher.model;

public class SelectCourseElement<T> {
    public int elementType;
    public T value;
}
