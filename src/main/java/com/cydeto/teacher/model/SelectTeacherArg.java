/*
 * Holds a language string and an isMultiLanguage flag.
 */
package com.cydeto.teacher.model;

public class SelectTeacherArg {
    public boolean isMultiLanguage;
    public String language;
}
