/*
 * Stores time-lock schedules in the "timemanagerinfo" database: a start and end minute, a week-day
 * bit string and an on flag. The constructor opens the database. The package rows for each
 * schedule live in TimeLockStore, which getAppLocksWithLockState and isTimeLocked open afresh on
 * each call to join with these schedules. getAppLocksWithLockState builds the app list with lock
 * marks for a settings screen. isTimeLocked answers whether a schedule locks a package at the
 * current moment.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfoDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfoDao.DaoMaster.DevOpenHelper;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfoDao.DaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfoDao.TimeManagerInfoDao;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfoDao.TimeManagerInfoDao.Properties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 本地管理时间锁的数据库存储类
 * 
 */
public class TimeManagerStore {

	private TimeManagerInfoDao dao = null;
	private DaoSession daoSession = null;
	private Context context = null;

	public TimeManagerStore(Context context) {
		this.context = context;
		initDao(context);
	}

	public long insert(TimeManagerInfo timeManegerInfo) {

		// Returns -1 when the DAO is missing, otherwise the row id the DAO gives back.
		return dao != null ? dao.insert(timeManegerInfo) : -1;
	}

	public List<TimeManagerInfo> loadAll() {
		List<TimeManagerInfo> all = new ArrayList<TimeManagerInfo>();
		return dao != null ? dao.loadAll() : all;

	}

	public void initDao(Context context) {
		if (dao == null) {
			DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "timemanagerinfo", null);
			SQLiteDatabase db = helper.getWritableDatabase();
			DaoMaster master = new DaoMaster(db);
			daoSession = master.newSession();
			dao = daoSession.getTimeManagerInfoDao();
		}
	}

	/**
	 * 删除指定id的时间锁信息
	 * 
	 * @param id
	 * @return
	 */
	public boolean deleteById(long id) {
		boolean isSuccess = false;
		if (dao != null) {
			// Removes only the schedule row; its package rows in TimeLockStore stay unless
			// deleteByTimeManager is called as well.
			dao.queryBuilder().where(Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 按id查找时间锁信息
	 * 
	 * @param id
	 * @return
	 */
	public TimeManagerInfo findById(long id) {
		if (dao != null) {
			// The loop returns the first match, and the method falls through to null when the id
			// is absent or the DAO is missing.
			List<TimeManagerInfo> all = dao.queryBuilder().where(Properties.Id.eq(id)).list();
			for (TimeManagerInfo info : all) {
				return info;
			}
		}
		return null;
	}

	/**
	 * 保存或者更新一条时间锁信息
	 * 
	 * @param timeManagerInfo
	 * @return
	 */
	public boolean saveOrReplace(TimeManagerInfo timeManagerInfo) {
		if (dao != null) {
			dao.insertOrReplace(timeManagerInfo);
		}
		return false;
	}

	/**
	 * 根据对象所设定的属性加载所有带有锁标志以及不带锁标志的App信息
	 * 
	 * @param timeManagerInfo
	 * @return
	 */
	public List<CommLockInfo> getAppLocksWithLockState(TimeManagerInfo timeManagerInfo) {
		// Every installed app comes back, locked or not, with its isLocked flag set from whether
		// this schedule has a row for its package name.
		List<CommLockInfo> allApps;
		AppLockInfoLoader loader = new AppLockInfoLoader(context);// 获取所有已安装的应用程序

		loader.loadLockInfos();
		allApps = loader.getLockInfos();// 加载所有app的信息
		TimeLockStore lockStore = new TimeLockStore(context);// 管理时间锁的数据库存储对象
		List<TimeLockInfo> alllock = lockStore.findByTimeManager(timeManagerInfo);
		for (CommLockInfo local : allApps) {
			boolean isLock = false;// 默认是不带锁的
			// The inner loop keeps going after a match; isLock only ever turns true, so extra
			// matches change nothing.
			for (TimeLockInfo lock : alllock) {
				if (lock.getPackageName().equals(local.getPackageName())) {// 如果在时间设置表中找到了
																			// 就代表已经上锁了
					isLock = true;
				}
			}
			local.setIsLocked(isLock);// 最后把锁的标志给带进去
		}
		// 排序一下
		Collections.sort(allApps, AppLockApplication.lockInfoComparator);
		// The list is sorted with the application-wide lockInfoComparator before it is returned.
		return allApps;
	}

	/**
	 * Whether an on time lock holds the package now: inside its window (which may run past
	 * midnight) on one of its days, or on any day when it has none.
	 */
	public boolean isTimeLocked(String packageName) {
		Calendar now = Calendar.getInstance();
		// Minute of the day, 0 to 1439, so 14:30 gives 14*60+30 = 870, in the same units as the
		// start and end times.
		long minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		TimeLockStore lockStore = new TimeLockStore(context);
		for (TimeManagerInfo info : loadAll()) {
			long start = info.getStartTime();
			long end = info.getEndTime();
			String days = info.getWeekBits();
			// When start is after end the window runs over midnight. For example, start 1320
			// (22:00) and end 360 (06:00) match 1400 or 30, but not 700. The end minute is
			// excluded.
			boolean inWindow = start <= end ? minute >= start && minute < end : minute >= start || minute < end;
			// DAY_OF_WEEK is 1 for Sunday, so index 0 of the bit string is Sunday. A string with
			// no '1' at all applies on every day.
			if (info.getTimeIsOn() && inWindow
					&& (days.indexOf('1') < 0 || days.charAt(now.get(Calendar.DAY_OF_WEEK) - 1) == '1')) {
				// A schedule that is on and matches the time lets this method return true as soon
				// as one of its rows names the package.
				for (TimeLockInfo lock : lockStore.findByTimeManager(info)) {
					if (lock.getPackageName().equals(packageName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
