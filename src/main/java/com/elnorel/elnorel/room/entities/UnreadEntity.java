package com.elnorel.elnorel.room.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "unread")
public class UnreadEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "institute_id")
    private Long instituteId;

    @ColumnInfo(name = "unread_chat_count")
    private int unreadChatCount;

    @NonNull
    public Long getInstituteId() {
        return instituteId;
    }

    public void setInstituteId(@NonNull Long instituteId) {
        this.instituteId = instituteId;
    }

    public int getUnreadChatCount() {
        return unreadChatCount;
    }

    public void setUnreadChatCount(int unreadChatCount) {
        this.unreadChatCount = unreadChatCount;
    }
}
