/*
 * Pairs an integer id with a name, both set by the constructor.
 */
package com.cydeto.teacher.model;

public class CommentInfo {
    public int id;
    public String name;

    public CommentInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
