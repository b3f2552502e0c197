/*
 * Opens the local SQLite database and hands table creation and migration to static helpers on the
 * factory classes. A fresh install creates all five tables, and an upgrade runs only the steps the
 * old version lacks. A downgrade calls each factory's dropTable and then onCreate.
 */
package com.ixraren.common.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixraren.common.data.cms.home.HomeLocalFactory;
import com.ixraren.common.data.db.chase.VodChaseFactory;
import com.ixraren.common.data.db.dac.DACLocalFactory;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.ixraren.common.data.db.store.VodStoreFactory;

/**
 * 本地数据库管理
 */
public class LocalOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "pptv_atv.db"; // 本地数据库
	private static final int VERSION_1 = 1;
	private static final int VERSION_2 = 2;
	private static final int VERSION_3 = 3;
	private static final int VERSION = VERSION_3;

	public LocalOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		VodStoreFactory.createTable(db);
		VodHistoryFactory.createTable(db);
		VodChaseFactory.createTable(db);
		HomeLocalFactory.createTable(db);
		DACLocalFactory.createTable(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		VodStoreFactory.dropTable(db, "channel_store");
		VodHistoryFactory.dropTable(db, "channel_history");
		VodChaseFactory.dropTable(db, "channel_chase");
		HomeLocalFactory.dropTable(db, "home_store");
		DACLocalFactory.dropTable(db, "Dac_Failed");
		onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: going from version 1 to 3 runs both branches, creating DACLocalFactory's table
		// and then calling addSiteIdColumn; from version 2 only the second step runs.
		if (oldVersion == VERSION_1) {
			DACLocalFactory.createTable(db);
		}
		if (oldVersion <= VERSION_2) {
			VodHistoryFactory.addSiteIdColumn(db);
		}
	}

}
