/*
 * Lists student ids for one class session with a sign status and an imgs string.
 */
package com.cydeto.teacher.model;

import java.util.List;

public class ReplactSignModel {
    public int classTableId;
    public List<Integer> studentIds;
    public String imgs;
    public int signStatus;
}
