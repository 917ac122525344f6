/*
 * Wraps the upload-log DAO with four operations: save, lookup by user, lesson and start time,
 * lookup by row id, and delete by row id. Each call fetches the DAO from DaoFactory, so
 * DaoFactory.init must have run first.
 */
package com.edu24.data.db;

import com.edu24.data.db.entity.DBUploadVideoLog;
import com.edu24.data.db.entity.DBUploadVideoLogDao;

/**
 * Synchronous access to the local play-log upload queue; call it off the main thread.
 */
public class DbApi {

    private DBUploadVideoLogDao dao() {
        return DaoFactory.getInstance().getDBUploadVideoLogDao();
    }

    /**
     * Inserts the log, or replaces its row once it has an id. The new row id is set on the log.
     */
    public void saveDBUploadVideoLog(DBUploadVideoLog log) {
        dao().insertOrReplace(log);
    }

    /**
     * @return the log of this user, lesson and play start time, or null
     */
    public DBUploadVideoLog getDBUploadVideoLog(long uid, int lessonId, long startTime) {
        // limit(1) comes before unique() so that, even if several logs share the same user, lesson
        // and start time, only the first match is returned and unique() never sees more than one
        // row.
        return dao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.UpUserId.eq(uid),
                        DBUploadVideoLogDao.Properties.UpLessonId.eq(lessonId),
                        DBUploadVideoLogDao.Properties.UpStartTime.eq(startTime))
                .limit(1)
                .unique();
    }

    /**
     * @return the log with this row id, or null
     */
    public DBUploadVideoLog getDBUploadVideoLogById(long id) {
        return dao().load(id);
    }

    public void deleteDBUploadLogById(long id) {
        // An id with no row deletes nothing.
        dao().deleteByKey(id);
    }
}
