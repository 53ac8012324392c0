/*
 * Event classes that screens post on EventBus. Subscribers choose events by their class, so most
 * of these carry no fields and the class alone is the signal. Three of them carry a value: the
 * unread count, a draft id and a list position.
 */
package com.cydeto.teacher.event;

/**
 * The events that screens post to each other through EventBus.
 */
public class EventProtocol {

    public static class UpdateUserInfo {
    }

    public static class OpenDrawerLayout {
    }

    public static class UnReadCountChange {
        public int unreadNum;

        public UnReadCountChange(int unreadNum) {
            this.unreadNum = unreadNum;
        }
    }

    public static class ClickCourseMessage {
    }

    public static class DeleteClassTimetable {
    }

    public static class DeleteDraft {
        public int draftId;

        public DeleteDraft(int draftId) {
            this.draftId = draftId;
        }
    }

    public static class HomeworkCommentSuccessful {
    }

    public static class OnInviteStudent {
        public int position;

        public OnInviteStudent(int position) {
            this.position = position;
        }
    }

    public static class RefreshClassInfo {
    }

    public static class RefreshClassStatus {
    }

    public static class RefreshCourseDetail {
    }

    public static class RefreshDrafts {
    }

    public static class RefreshPreviewTimetable {
    }

    public static class RemoveStudent {
    }

    public static class ReplaceSignSuccessful {
    }
}
