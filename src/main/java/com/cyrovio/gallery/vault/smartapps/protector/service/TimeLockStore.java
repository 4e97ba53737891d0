/*
 * Keeps the links between time-lock schedules and app packages in the "timelockinfo" database,
 * each row pairing a schedule's id with a package name. The constructor opens the database and
 * keeps its DAO. Each method works through that DAO and reports false, or returns an empty list,
 * when it is null. TimeManagerStore reads these rows to find which apps a schedule covers, and to
 * decide whether a package is locked right now.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfoDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfoDao.DaoMaster.DevOpenHelper;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfoDao.DaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfoDao.TimeLockInfoDao;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfoDao.TimeLockInfoDao.Properties;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地管理时间锁信息的数据库存储类
 */
public class TimeLockStore {
	private TimeLockInfoDao dao = null;
	private DaoSession daoSession = null;
	private Context context = null;

	public TimeLockStore(Context context) {
		this.context = context;
		initDao(context);
	}

	/**
	 * Only opens the database on the first call, so calling it again keeps the existing session.
	 */
	public void initDao(Context context) {
		if (dao == null) {
			DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "timelockinfo", null);
			SQLiteDatabase db = helper.getWritableDatabase();
			DaoMaster master = new DaoMaster(db);
			daoSession = master.newSession();
			dao = daoSession.getTimeLockInfoDao();
		}
	}

	/**
	 * 删除指定时间锁下的所有时间锁信息
	 * 
	 * @param timeManegerInfo
	 * @return
	 */
	public boolean deleteByTimeManager(TimeManagerInfo timeManegerInfo) {
		boolean isSuccess = false;
		if (dao != null) {
			// The schedule's Long id is narrowed to an int to match the BeyondTimeManager column.
			// The rows are deleted directly in the database, leaving any entities this session
			// already loaded in memory.
			dao.queryBuilder().where(Properties.BeyondTimeManager.eq(Integer.valueOf(timeManegerInfo.getId().intValue())))
					.buildDelete().executeDeleteWithoutDetachingEntities();
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 根据包名删除指定的时间锁信息
	 * 
	 * @param packageName
	 * @return
	 */
	public boolean deleteByPackageName(String packageName) {
		boolean isSuccess = false;
		if (dao != null) {
			// Removes the package from every schedule at once, not just one.
			dao.queryBuilder().where(Properties.PackageName.eq(packageName)).buildDelete().executeDeleteWithoutDetachingEntities();
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 根据包名和指定的时间锁信息添加一个锁
	 * 
	 * @param packageName
	 * @param timeManegerInfo
	 * @return
	 */
	public boolean addLock(String packageName, TimeManagerInfo timeManegerInfo) {
		boolean isSuccess = false;

		if (dao != null) {
			// The null id lets the database assign the key. Nothing checks for an existing row, so
			// adding the same package twice to one schedule stores two rows.
			dao.insert(new TimeLockInfo(null, Integer.valueOf(timeManegerInfo.getId().intValue()),
					packageName));
			isSuccess = true;
		}
		return isSuccess;
	}

	public List<TimeLockInfo> findByTimeManager(TimeManagerInfo timeManegerInfo) {
		List<TimeLockInfo> all = new ArrayList<TimeLockInfo>();
		// Returns every row for the schedule, or an empty list when the DAO is missing.
		return dao != null ? dao.queryBuilder()
				.where(Properties.BeyondTimeManager.eq(Integer.valueOf(timeManegerInfo.getId().intValue()))).list() : all;

	}

	/**
	 * 根据包名和时间锁删除一条锁对象
	 * 
	 * @param packageName
	 * @param timeManegerInfo
	 * @return
	 */
	public boolean deleteByPackageAndTimeManager(String packageName, TimeManagerInfo timeManegerInfo) {
		// This method starts from true and clears it only when the DAO is missing, so the outcome
		// matches the other delete methods.
		boolean isSuccess = true;
		if (dao != null) {
			dao.queryBuilder().where(Properties.BeyondTimeManager.eq(Integer.valueOf(timeManegerInfo.getId().intValue())),
					Properties.PackageName.eq(packageName)).buildDelete().executeDeleteWithoutDetachingEntities();
		} else {
			isSuccess = false;
		}
		return isSuccess;
	}
}
