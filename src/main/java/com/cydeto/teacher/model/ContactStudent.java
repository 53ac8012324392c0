/*
 * One student entry for a contact list, with class and letter.
 */
package com.cydeto.teacher.model;

public class ContactStudent {
    public String userId;
    public String headUrl;
    public String name;
    public int classId;//班级ID
    public String className;
    public String letter;
}
