package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivate;
import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivateDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivateDao.DaoMaster.DevOpenHelper;
import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivateDao.DaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivateDao.LookMyPrivateDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This wraps the "lookmyprivate" database. record and picPath are shared with PicPathHandler, which
 * saves record with picPath later.
 */
public class LookMyPrivateStore {

	private LookMyPrivateDao dao;
	private DaoSession daoSession;
	private Context context = null;
	public LookMyPrivate record = null;
	public static int instanceId = 1;
	public String picPath;
	/**
	 * The handler is built on the thread that creates this store, so that thread needs a Looper.
	 */
	public Handler handler = new PicPathHandler(this);

	public LookMyPrivateStore(Context context) {
		super();
		this.context = context;
		initDao();
	}

	// 插入一条记录，表复用
	public long insert(LookMyPrivate record) {

		// Returns -1 when the DAO is missing or record is null. Otherwise it returns the DAO's insert
		// result.
		return dao != null && record != null ? dao.insert(record) : -1;
	}

	public void initDao() {
		// The database is opened only once per instance. Later calls leave the existing session in
		// place.
		if (dao == null) {
			DevOpenHelper helper = new DaoMaster.DevOpenHelper(this.context, "lookmyprivate", null);
			SQLiteDatabase db = helper.getWritableDatabase();
			DaoMaster master = new DaoMaster(db);
			daoSession = master.newSession();
			dao = daoSession.getLookMyPrivateDao();
		}
	}

	public List<LookMyPrivate> loadAll() {
		List<LookMyPrivate> all = new ArrayList<LookMyPrivate>();
		// When the DAO is missing, this returns an empty list rather than null.
		return dao != null ? dao.loadAll() : all;

	}

	/**
	 * Returns true whenever the DAO exists. It does not report whether the row actually changed.
	 */
	public boolean saveOrReplace(LookMyPrivate lookMyPrivate) {
		boolean isSuccess = false;
		if (dao != null) {
			dao.insertOrReplace(lookMyPrivate);
			isSuccess = true;
		}
		return isSuccess;
	}

	public void deleteAll() {
		if (dao != null)
			dao.deleteAll();
	}

	/**
	 * Deletes the picture file that each stored record names, so it runs before deleteAll.
	 */
	public void deleteImageFiles() {
		for (LookMyPrivate record : loadAll()) {
			if (record.getPicPath() != null)
				new File(record.getPicPath()).delete();
		}
	}
}
