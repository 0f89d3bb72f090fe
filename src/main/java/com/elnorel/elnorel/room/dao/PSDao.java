package com.elnorel.elnorel.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elnorel.elnorel.room.entities.UnreadEntity;

@Dao
public interface PSDao {
    @Query("SELECT * FROM unread WHERE institute_id = :instituteId")
    UnreadEntity getUnreadForInstitute(long instituteId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUnreadEntity(UnreadEntity unreadEntity);
}
