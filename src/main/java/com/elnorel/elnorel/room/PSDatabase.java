package com.elnorel.elnorel.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.elnorel.elnorel.room.dao.PSDao;
import com.elnorel.elnorel.room.entities.UnreadEntity;

@Database(entities = {UnreadEntity.class}, version = 1)
public abstract class PSDatabase extends RoomDatabase {
    public abstract PSDao psDao();
}
