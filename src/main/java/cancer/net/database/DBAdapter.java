/*
 * Ships a prebuilt SQLite file named cancer.sqlite from the app assets and then serves as the data
 * layer over it for cached menu content, forum and symptom lists, and user records such as moods,
 * reminders, questions, water intake, measurements and reports. Construction runs createDatabase,
 * which copies the asset over a freshly created file only when no database file exists yet.
 * onCreate adds no tables, so the schema is whatever the asset carries, and onUpgrade deletes the
 * file. Read methods run rawQuery and map each cursor row into a wrapper by column name, while
 * most writers fill ContentValues from wrapper getters. Several content writers first delete rows
 * sharing a key, so reloading replaces rather than appends.
 */
package cancer.net.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import cancer.net.application.MyApplication;
import cancer.net.wrapper.CaCEAWrapper;
import cancer.net.wrapper.ContentWrapper;
import cancer.net.wrapper.DrinkWater;
import cancer.net.wrapper.ForumWrapper;
import cancer.net.wrapper.InformationWrapper;
import cancer.net.wrapper.MeasurmentWrapper;
import cancer.net.wrapper.MedicalProfessionalWrapper;
import cancer.net.wrapper.MoodWrapper;
import cancer.net.wrapper.QuestionWrapper;
import cancer.net.wrapper.ReminderWrapper;
import cancer.net.wrapper.SearchWrapper;
import cancer.net.wrapper.SubMenuWrapper;
import cancer.net.wrapper.SubMenuWrapper1;
import cancer.net.wrapper.SymtomTrackerWrapper;
import cancer.net.wrapper.SymtomWrapper;
import cancer.net.wrapper.UploadReportWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Relies on SQLiteOpenHelper to open and cache the connection and to compare versions, while the
 * tables themselves arrive in the copied asset file.
 */
public class DBAdapter extends SQLiteOpenHelper {
	
	 // The Android's default system path of your application database.
    public static final String DATABASE_PATH = "/data/data/cancer.net/databases/";
 
    /**
     * Used both as the asset file name and as the file name under the app's database directory;
     * the asset copy and every open depend on the two naming the same file.
     */
    public static final String DATABASE_NAME = "cancer.sqlite";
    
    /**
     * Handed to the helper; when an opened file reports a lower version than this, onUpgrade
     * deletes the file, so raising this value discards everything stored on the device at the next
     * open.
     */
    public static final int DATABASE_VERSION = 1;
    
    private static final String DB_PATH_SUFFIX = "/databases/";
    
    /**
     * Provider table and column names, used by the ContentValues writers;
     * getMedicalProfessionalWrapper and deleteContact spell medicalprovider and mrowid out
     * literally instead.
     */
    public static final String TABLE_MEDICAL_PROFESSIONAL = "medicalprovider";
	public static final String PROVIDERNAME = "providername";
	public static final String PROVIDERSPECIALITY = "providerspeciality";
	public static final String REFERREDBY = "referredby";
	public static final String ADDRESS_MP = "address";
	public static final String PHONE_MP = "phone"; 
	public static final String FAX = "fax";
	public static final String EMAIL_MP = "email"; 
	/**
	 * Row key of a provider: updateMedicalProfessional and deleteMedicalProfessional append the
	 * int id straight into the where text, while deleteContact binds it as a parameter.
	 */
	public static final String MROWID = "mrowid"; 
	
	private SQLiteDatabase myDataBase;
	
	/**
	 * Kept so asset streams, the database path and the data directory can be reached after
	 * construction; each copy and path method reads it.
	 */
	private final Context myContext;
	
	//Table Answer
	private String TABLE_ANSWER = "answer";
	private String ANSWER_ID = "answer_id";
	private String ANSWER = "answer";
	private String QID = "qid";
	private String CREATEDON = "createdon";
	private String UPDATEDON = "updatedon";
	private String IS_ACTIVE = "is_active";
	private String IS_DELETE = "is_delete";
	/**
	 * The column name type is shared by the forum, reminder and questions code, so changing this
	 * text changes the lookup in all three tables.
	 */
	private String TYPE = "type";
	//Create table Files
	private String TABLE_FILES = "files";
	/**
	 * Also read as the forum key in getForum.
	 */
	private String FID = "fid";
	private String FILE_NAME = "file_name";
	private String THUMB_NAME = "thumb_name";
	private String CREATED_ON = "created_on";
	private String UPLOAD_BY = "upload_by";
	
	//Create Table Home Info
	private String TABLE_HOME = "home";
	private String ID = "id";
	private String HOME_INFO = "home_info";
	
	//Create Table Menu
	private String TABLE_MENU = "menu";
	/**
	 * Holds the same text as MID below; this lowercase constant keys the menu table in
	 * insertInformation and getInformation, the other keys mood rows.
	 */
	private String mid = "mid";
	private String MENU_NAME = "menu_name";
	private String TURKISH_NAME = "turkish_name";
	
	//Create Table Menu Content
	private String TABLE_MENU_CONTENTS = "menu_contents";
	private String CONTENTS_ID = "contents_id";
	private String MENU_ID = "menu_id";
	private String SUB_MENU_ID1 = "sub_menu_id1";
	private String SUB_MENU_ID2 = "sub_menu_id2";
	private String CONTENTS = "contents";
	private String SHARE_URL = "url";
	/**
	 * The Turkish content column, searched by getSearshData when the language preference is not
	 * en_IN.
	 */
	private String TURKISH_CONTENTS = "turkish_contents";
	
	//Create Table Mood
	private String TABLE_MOOD = "mood";
	private String MID = "mid";
	private String MOODTYPE = "moodtype";
	private String USERID = "userid";
	/**
	 * The notes column name is shared by the mood, reminder and symptoms_track tables.
	 */
	private String NOTES = "notes";

	//Create Table Forum
	private String TABLE_FORUM = "forum";
	private String TITLE = "title";
	private String DESCRIPTION = "description";
	
	//Create Table  Questions
	private String TABLE_QUESTIONS = "questions";
	private String NAME = "name";
	private String LOCATION = "location";
	private String AGE = "age";
	private String METS = "mets";
	private String YEAR_OF_DIAGNOSED = "year_of_diagnosed";
	private String FEEDBACK = "feedback";
	private String QUESTION = "question";
	private String TREATMENT_RECEIVED = "treatment_received";
	private String FILE = "file";
	private String UID = "uid";
	
	//Create Table Drink Water
	private String TABLE_DRINK_WATER = "drink_water";
	private String WEIGHT = "weight";
	private String WEIGHT_TYPE = "weight_type";
	private String I_WAKE_UP_TIME = "iwakeuptime";
	private String I_GO_TO_BED_TIME = "igotobedtime";
	private String DRINK_INTERVAL = "drinkinterval";
	private String DRINK_WATER_AT_TIME = "drink_water_at_time";
	private String DRINK_CURRENT_DATE = "current_date";
	/**
	 * Column texts must match the asset schema exactly, spellings such as water_quatity included;
	 * getColumnIndex returns -1 for a name the cursor lacks and the getString that follows then
	 * fails.
	 */
	private String WATER_QUANTATY = "water_quatity";
	/**
	 * Same text as ID; keys drink_water rows in updateDrinkWater and getDrinkWater.
	 */
	private String DID = "id";
	
//	Create Table Reminder
	private String TABLE_REMINDER = "reminder";
	private String RID = "rid";
	private String MEDICINE_NAME = "medicine_name";
	private String DOSE = "dose";
	private String FREQUENCY = "frequency";
	/**
	 * date is reused by the reminder and symptoms_track tables, and MEASUREMENT_DATE and
	 * TUMOR_MARKERS_DATE carry the same text for their own tables.
	 */
	private String DATE = "date";
	private String TIME = "time";
	private String IMAGE = "image";
	private String NO_OF_DAYS = "no_of_days";
	private String REPEAT_DATE = "repeat_date";
	private String DR_NAME = "dr_name";
	
	//Create Table Sub Menu
	private String TABLE_SUB_MENU = "sub_menu";
	private String SUB_MENU_ID = "sub_menu_id";
	private String SUB_MENU_NAME = "sub_menu_name";
	/**
	 * Searched by getSearshData in place of sub_menu_name when the language preference is not
	 * en_IN.
	 */
	private String SUB_MENU_NAME_TURKISH = "sub_menu_name_turkish";
	
	//Create Table Sub Menu1
	private String TABLE_SUB_MENU1 = "sub_menu1";
	private String SUB_MENU_NAME1 = "sub_menu_name1";
	private String MENU_ID1 = "menu_id1";
	/**
	 * s_id1 and sub_menu_id1 are separate columns of sub_menu1: insertSubMenu1 deletes and
	 * getSubMenu1 filters by s_id1, while sub_menu_id1 holds each wrapper's getSub_menu_id2 value.
	 */
	private String S_ID1 = "s_id1";
	
	//Create Table Symptoms
	private String TABLE_SYMPTOMS = "symptoms";
	private String S_ID = "s_id";
	private String SYMPTOM = "symptom";
	/**
	 * The stored column is spelled symtom_turkish, and lookups use this text as is.
	 */
	private String SYMPTOM_TURKISH = "symtom_turkish";
	
	//	Create Table Symptoms Tracker
	private String TABLE_SYMPTOMS_TRACK = "symptoms_track";
	/**
	 * symptoms_id identifies one tracker entry and is the key for updateSymtomsTracker and
	 * getSymptomFromID; sid links the entry to a symptom from the symptoms table.
	 */
	private String SYMPTOMS_ID = "symptoms_id";
	private String SID = "sid";
	private String SEVERITY = "severity";
	//Create Table Measurement
	private String TABLE_MEASUREMENT = "measurementHistory";
	private String MEASUREMENT_DATE = "date";
	private String NON_SURGICAL = "nonsurgical";
	private String SURGICAL = "surgical";
	private String MEASUREMENT_TYPE = "type";
	//Create table Tumor Markers
	private String TABLE_TUMOR_MARKERS = "tumorMarkers";
	private String TUMOR_MARKERS_DATE = "date";
	private String TUMOR_MARKERS_VALUE = "value";
	private String TUMOR_MARKERS_TYPE = "type";
	/**
	 * The tumor-marker id column is named ids; insertTUMORMARKERS fills it from the wrapper.
	 */
	private String TUMOR_MARKERS_ID = "ids";
	//Upload Report
	private String TABLE_UPLOAD_REPORT = "uploadReport";
	/**
	 * The uploadReport columns start with capitals; the insert and the getters both use these
	 * exact texts.
	 */
	private String FILEDATA = "FileData";
	private String CREATE_ON = "CreatedOn";
	private String UPLOAD_REPORT_TYPE  = "Type";
	
	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DBAdapter(Context context) {
		// A null cursor factory makes the helper use the default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		// Each construction checks for the file and may copy the asset, so the first DBAdapter
		// built pays for the copy before any query runs.
		try {
			createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDatabase() throws IOException {
		// Everything thrown in here is caught and printed, so the constructor's own IOException
		// catch receives nothing from this method.
		try {
			
			boolean dbExist = checkDataBase();
			if (dbExist) {
				Log.v("DB Exists", "db exists");
			}
			
			// File existence is the only test, so a file that exists but is empty or truncated is
			// kept and never copied again.
			boolean dbExist1 = checkDataBase();
 
			if (!dbExist1) {
				// By calling this method an empty database will be created into the default system path
				// of your application so we are gonna be able to overwrite that database with our database.
				this.getReadableDatabase();
				try {
					
					// Closing the helper's connection before the copy means the asset bytes are
					// written to a file no cached handle is using; the next getReadableDatabase
					// reopens the copied file.
					this.close();
					// An IOException from the copy is dropped here; the file created by
					// getReadableDatabase then still exists, so later constructions find it and do
					// not copy again.
					copyDataBase();
 
				} catch (IOException e) {
				}
			}
		} catch (Exception error) {
			error.printStackTrace();
		}
	}
	
	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		// Returns false unless the file at the database path is present; nothing about its
		// contents is checked.
		boolean checkDB = false;
		try {
			// getDatabasePath gives the same path copyDataBase writes and the helper opens for
			// DATABASE_NAME.
			String myPath = myContext.getDatabasePath(DATABASE_NAME).getPath();
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLiteException e) {
			// database does't exist yet.
		}
 
		return checkDB;
	}
	
	/**
	 * Copies your database from your local assets-folder to the just created empty
	 * database in the system folder, from where it can be accessed and handled. This is
	 * done by transferring byte stream.
	 * */
	private  void copyDataBase() throws IOException {
 
		// FileOutputStream truncates the file getReadableDatabase created here before the asset
		// bytes are written into it.
		String outFileName = myContext.getDatabasePath(DATABASE_NAME).getPath();
 
		OutputStream myOutput = new FileOutputStream(outFileName);
 
		InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
 
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop; when each read fills the buffer,
		// a 2,500-byte asset is written as chunks of 1,024, 1,024 and 452 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myInput.close();
		myOutput.flush();
		myOutput.close();
 
	}
	
	/**
	 * Removes only the main database file through File.delete; onUpgrade calls it, and the next
	 * construction then finds no file and copies the asset again.
	 */
	public void db_delete() {
		File file = myContext.getDatabasePath(DATABASE_NAME);
		if (file.exists()) {
			file.delete();
			System.out.println("delete database file.");
		}
	}
	
	/**
	 * Chooses the copy source for a missing local file: a backup at external storage under package
	 * name and cancer.sqlite takes priority over the bundled asset. When the local file already
	 * exists, neither branch copies anything and the existing file is opened.
	 */
	public void openDatabase() throws SQLException
	{
		File sd = Environment.getExternalStorageDirectory();
		Environment.getDataDirectory();
		 
		// For a package named cancer.net this relative path is cancer.net/cancer.sqlite under the
		// external storage root.
		String backupDBPath = myContext.getPackageName()+"/"+DATABASE_NAME;
		File backupDB = new File(sd, backupDBPath);
 
		if (backupDB.exists()) {
			// copy database from SdCard
			openSDCardDataBase();
		} else {
			// copy database from Assets
			openMDSDataBase();
		}
		 
	}
		
	/**
	 * Copies the asset only when no local file exists, and turns a copy failure into a
	 * RuntimeException rather than the silent drop used by createDatabase.
	 */
	public void openMDSDataBase() throws SQLException {
 
		File dbFileMds = myContext.getDatabasePath(DATABASE_NAME);
 
		if (!dbFileMds.exists()) {
			try {
				CopyMDSDataBaseFromAsset();
				System.out.println("Copying sucess from Assets folder");
			} catch (IOException e) {
				throw new RuntimeException("Error creating source database", e);
			}
		}
 
		String myPathMds = dbFileMds.getPath();
		// NO_LOCALIZED_COLLATORS skips the locale collator setup and CREATE_IF_NECESSARY lets the
		// open create the file if it is absent.
		SQLiteDatabase.openDatabase(myPathMds, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
	 
	}
	
	/**
	 * Same byte copy as copyDataBase, except that the target path comes from getMdsDatabasePath
	 * and the databases directory is created first when absent.
	 */
	public void CopyMDSDataBaseFromAsset() throws IOException {
		 
		InputStream myInputMds;
 
		myInputMds = myContext.getAssets().open(DATABASE_NAME);
	 
		String outFileNameMds = getMdsDatabasePath();
	 
		// if the path doesn't exist first, create it
		File f = new File(myContext.getApplicationInfo().dataDir + "/databases/");
		// The directory has to exist before FileOutputStream opens the target, which otherwise
		// throws FileNotFoundException; mkdir creates one level and depends on the data directory
		// itself existing.
		if (!f.exists())
			f.mkdir();
	 
		OutputStream myOutputMds = new FileOutputStream(outFileNameMds);
	 
		// transfer byte to inputfile to outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInputMds.read(buffer)) > 0) {
			myOutputMds.write(buffer, 0, length);
		}
	 
		// Close the streams
		myOutputMds.flush();
		myOutputMds.close();
		myInputMds.close();
	 
	}
	 
	/**
	 * Built by hand as the data directory plus /databases/cancer.sqlite, while checkDataBase and
	 * the helper use getDatabasePath; the existence checks only match the copy target when both
	 * name the same file.
	 */
	private String getMdsDatabasePath() {
		return myContext.getApplicationInfo().dataDir + "/databases/"+DATABASE_NAME;
	 
	}
	 
	/**
	 * Copies the external-storage backup into the app database path; a missing backup makes
	 * FileInputStream throw FileNotFoundException, which openSDCardDataBase wraps in a
	 * RuntimeException.
	 */
	public void CopyMDSDataBaseFromSDCard() throws IOException {
	 
		File sd = Environment.getExternalStorageDirectory();
		Environment.getDataDirectory();
		 
		String backupDBPath = myContext.getPackageName()+"/"+DATABASE_NAME;
		File backupDB = new File(sd, backupDBPath);
	 
		InputStream myInput = new FileInputStream(backupDB);
	 
		String outFileName = getMdsDatabasePath();
	 
		// if the path doesn't exist first, create it
		File f = new File(myContext.getApplicationInfo().dataDir + "/databases/");
		if (!f.exists())
			f.mkdir();
	 
		// transfer byte to inputfile to outputfile
		OutputStream myOutput = new FileOutputStream(outFileName);
	 
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
	 
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	 
	}
	
	/**
	 * Returns a new connection opened directly on the file, separate from the helper's cached one,
	 * so the caller owns it and has to close it.
	 */
	public SQLiteDatabase openSDCardDataBase() throws SQLException {
		File dbFile = myContext.getDatabasePath(DATABASE_NAME);
		
		if (!dbFile.exists()) {
			try {
				CopyMDSDataBaseFromSDCard();
				System.out.println("Copying sucess from Assets folder");
			} catch (IOException e) {
				throw new RuntimeException("Error creating source database",
						e);
			}
		}
		String myPath = dbFile.getPath();
		return SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
	}

	/**
	 * synchronized on this adapter, the same lock taken by SQLiteOpenHelper's synchronized getters
	 * and close; the field connection is closed first, then the helper's cached one.
	 */
	public synchronized void closeDataBase() throws SQLException 
	{ 
		if(myDataBase != null)
		    myDataBase.close(); 

		super.close(); 

	}
	/**
	 * The helper calls this only for a file with no version set, and no tables are made here, so
	 * all tables have to come from the asset copied in createDatabase.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	/**
	 * True when at least one row of TableName has dbfield equal to fieldValue. TableName and
	 * dbfield are joined into the SQL text, so they have to be real identifiers; only fieldValue
	 * is bound as a parameter.
	 */
	public boolean CheckIsDataAlreadyInDBorNot(String TableName,
            String dbfield, String fieldValue) {
		SQLiteDatabase db = this.getReadableDatabase();
        String Query = "Select * from " + TableName + " where " + dbfield
                + " = ?";
        Cursor cursor = db.rawQuery(Query, new String[] { fieldValue });
        // Zero matching rows gives false; the cursor is closed on both return paths.
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
    
    /**
     * Replaces the sub-menu rows of one menu: rows carrying the first element's menu_id are
     * deleted, then every element is inserted. Only that first id is cleared, so the list is
     * expected to share one menu_id; an empty list throws IndexOutOfBoundsException at get(0),
     * which the SQLException catch does not stop.
     */
    public boolean insertSubMenu(ArrayList<SubMenuWrapper> wrapperList) {
		try {
			 SQLiteDatabase db = this.getWritableDatabase();
			 db.execSQL("delete from "+ TABLE_SUB_MENU + " where "	+ MENU_ID + " = ?", new Object[] { String.valueOf(wrapperList.get(0).getMenu_id()) });
				// The delete and the inserts run without a transaction, so a failure midway leaves
				// the menu's old rows gone and only part of the new rows in place.
				for (int i = 0; i < wrapperList.size(); i++) {
					ContentValues insertValues = new ContentValues();
					insertValues.put(SUB_MENU_ID, wrapperList.get(i).getSub_menu_id());
					insertValues.put(SUB_MENU_NAME, wrapperList.get(i).getSub_menu_name());
					insertValues.put(MENU_ID,wrapperList.get(i).getMenu_id());
					insertValues.put(SUB_MENU_NAME_TURKISH,wrapperList.get(i).getSub_menu_name_turkish());
					db.insert(TABLE_SUB_MENU, null, insertValues);
				}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// Returns false on every path, success included.
		return false;
	}
	

	/**
	 * Overwrites the seven provider fields of the row whose mrowid equals rowID; true when at
	 * least one row changed, false when no row had that id.
	 */
	public boolean updateMedicalProfessional(MedicalProfessionalWrapper wrapper,int rowID) {
		SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues initialValues = new ContentValues();
       
        try{

            	initialValues.put(PROVIDERNAME ,wrapper.getProvidername());
            	initialValues.put(PROVIDERSPECIALITY ,wrapper.getProviderspeciality());
            	initialValues.put(REFERREDBY ,wrapper.getReferredby());
            	initialValues.put(ADDRESS_MP ,wrapper.getAddress());
            	initialValues.put(PHONE_MP ,wrapper.getPhone());
            	initialValues.put(FAX ,wrapper.getFax());
            	initialValues.put(EMAIL_MP ,wrapper.getEmail());
            	
        }
        catch(Exception e){
            // A getter that throws is logged here and ends the filling, so the update writes only
            // the columns put before it.
            e.printStackTrace();
        }
        int result = db.update(TABLE_MEDICAL_PROFESSIONAL, initialValues, MROWID+"="+rowID,
                null);
        return result > 0;
	}
	
	/**
	 * Appends a provider row without an mrowid, so its key comes from the table definition. The
	 * insert result is ignored, and SQLiteDatabase.insert reports failure by returning -1 rather
	 * than throwing.
	 */
	public void saveMedicalProfessional(MedicalProfessionalWrapper wrapper) {
		 SQLiteDatabase db = this.getWritableDatabase();
	        
	        ContentValues initialValues = new ContentValues();
	       
	        try{

	            	initialValues.put(PROVIDERNAME ,wrapper.getProvidername());
	            	initialValues.put(PROVIDERSPECIALITY ,wrapper.getProviderspeciality());
	            	initialValues.put(REFERREDBY ,wrapper.getReferredby());
	            	initialValues.put(ADDRESS_MP ,wrapper.getAddress());
	            	initialValues.put(PHONE_MP ,wrapper.getPhone());
	            	initialValues.put(FAX ,wrapper.getFax());
	            	initialValues.put(EMAIL_MP ,wrapper.getEmail());
	            	
	        }
	        catch(Exception e){
	            e.printStackTrace();
	        }
	        db.insert(TABLE_MEDICAL_PROFESSIONAL, null, initialValues);
	}
	
	/**
	 * Appends a new drink_water row on each call; editing an existing row goes through
	 * updateDrinkWater with its id.
	 */
	public void saveDrinkWater(DrinkWater wrapper) {
		 SQLiteDatabase db = this.getWritableDatabase();
	        
	        ContentValues initialValues = new ContentValues();
	       
	        try{

	            	initialValues.put(WEIGHT ,wrapper.getWeight());
	            	initialValues.put(WEIGHT_TYPE ,wrapper.getWeight_type());
	            	initialValues.put(I_WAKE_UP_TIME ,wrapper.getIwakeuptime());
	            	initialValues.put(I_GO_TO_BED_TIME ,wrapper.getIgotobedtime());
	            	initialValues.put(WATER_QUANTATY ,wrapper.getWater_quantity());
	            	initialValues.put(DRINK_INTERVAL ,wrapper.getDrinkinterval());
	            	initialValues.put(DRINK_WATER_AT_TIME ,wrapper.getDrink_water_at_time());
	            	initialValues.put(DRINK_CURRENT_DATE ,wrapper.getCurrent_date());
	            	
	            	
	        }
	        catch(Exception e){
	            e.printStackTrace();
	        }
	        db.insert(TABLE_DRINK_WATER, null, initialValues);
	}
	
	/**
	 * Updates the drink_water row whose id equals rowID, appended to the where text; true when a
	 * row changed.
	 */
	public boolean updateDrinkWater(DrinkWater wrapper,int rowID) {
		SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues initialValues = new ContentValues();
       
        try{

            	initialValues.put(WEIGHT ,wrapper.getWeight());
            	initialValues.put(WEIGHT_TYPE ,wrapper.getWeight_type());
            	initialValues.put(I_WAKE_UP_TIME ,wrapper.getIwakeuptime());
            	initialValues.put(I_GO_TO_BED_TIME ,wrapper.getIgotobedtime());
            	initialValues.put(WATER_QUANTATY ,wrapper.getWater_quantity());
            	initialValues.put(DRINK_INTERVAL ,wrapper.getDrinkinterval());
            	initialValues.put(DRINK_WATER_AT_TIME ,wrapper.getDrink_water_at_time());
            	initialValues.put(DRINK_CURRENT_DATE ,wrapper.getCurrent_date());
            	
        }
        catch(Exception e){
            e.printStackTrace();
        }
        int result = db.update(TABLE_DRINK_WATER, initialValues, DID+"="+rowID,
                null);
        return result > 0;
	}
	
	/**
	 * Every drink_water row is read with no filter or ORDER BY, each overwriting the same wrapper;
	 * with rows of id 1 and 2 stored in that order the result normally carries id 2, and an empty
	 * table gives a wrapper on which no setter was called.
	 */
	public DrinkWater getDrinkWater(String date) {

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_DRINK_WATER;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		DrinkWater wrapper = new DrinkWater();

		// looping through all rows, the last row wins
		if (cursor.moveToFirst()) {
			do {
				wrapper.setDid(cursor.getString(cursor.getColumnIndex(DID)));
				wrapper.setWeight(cursor.getString(cursor.getColumnIndex(WEIGHT)));
				wrapper.setCurrent_date(cursor.getString(cursor.getColumnIndex(DRINK_CURRENT_DATE)));
				wrapper.setDrink_water_at_time(cursor.getString(cursor.getColumnIndex(DRINK_WATER_AT_TIME)));
				wrapper.setDrinkinterval(cursor.getString(cursor.getColumnIndex(DRINK_INTERVAL)));
				wrapper.setIgotobedtime(cursor.getString(cursor.getColumnIndex(I_GO_TO_BED_TIME)));
				wrapper.setIwakeuptime(cursor.getString(cursor.getColumnIndex(I_WAKE_UP_TIME)));
				wrapper.setWeight_type(cursor.getString(cursor.getColumnIndex(WEIGHT_TYPE)));
				wrapper.setWater_quantity(cursor.getString(cursor.getColumnIndex(WATER_QUANTATY)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapper;

	}
	
	/**
	 * Deletes by mrowid appended as text; true when a row was removed.
	 */
	public boolean deleteMedicalProfessional(int rowId) {
		
		SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete(TABLE_MEDICAL_PROFESSIONAL, MROWID+"="+rowId, null);
        return result > 0;
	}
	
	/**
	 * Lists every provider using getCount and a loop driven by isAfterLast instead of the
	 * moveToFirst and moveToNext loops elsewhere; the outcome is the same, one wrapper per row,
	 * and an empty table gives an empty list.
	 */
	public ArrayList<MedicalProfessionalWrapper> getMedicalProfessionalWrapper(){
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<MedicalProfessionalWrapper> list = new ArrayList<MedicalProfessionalWrapper>();
        String Query = "Select  *  from medicalprovider";
        System.out.println("Query>>>"+Query);
        Cursor cursor = db.rawQuery(Query, null);
        
        if (cursor.getCount() > 0) {
        	cursor.moveToFirst();
            do{
            	MedicalProfessionalWrapper wrapper = new MedicalProfessionalWrapper();
            	wrapper.setEmail(cursor.getString(cursor.getColumnIndex(EMAIL_MP)));
            	wrapper.setFax(cursor.getString(cursor.getColumnIndex(FAX)));
            	wrapper.setPhone(cursor.getString(cursor.getColumnIndex(PHONE_MP)));
            	wrapper.setAddress(cursor.getString(cursor.getColumnIndex(ADDRESS_MP)));
            	wrapper.setReferredby(cursor.getString(cursor.getColumnIndex(REFERREDBY)));
            	wrapper.setProviderspeciality(cursor.getString(cursor.getColumnIndex(PROVIDERSPECIALITY)));
            	wrapper.setProvidername(cursor.getString(cursor.getColumnIndex(PROVIDERNAME)));
            	// mrowid is read as an int, the same type updateMedicalProfessional and
            	// deleteMedicalProfessional take, so this id can be handed straight back to them.
            	wrapper.setId(cursor.getInt(cursor.getColumnIndex(MROWID)));
            	list.add(wrapper);
            	cursor.moveToNext();
            }while(cursor.isAfterLast() == false);	
        }
        return list;
	}
	
	//Get Sub Menu
	public ArrayList<SubMenuWrapper> getSubMenu(String menuID) {
		// Sub-menu rows for one menu id, called once per menu row by getInformation. The id goes
		// through String.valueOf, so a null menuID becomes the text null and matches only a row
		// holding that text.
		ArrayList<SubMenuWrapper> wrapperList = new ArrayList<SubMenuWrapper>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_SUB_MENU +" where "+MENU_ID+" = ?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(menuID) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				SubMenuWrapper wrapper = new SubMenuWrapper();
				wrapper.setMenu_id(cursor.getString(cursor.getColumnIndex(MENU_ID)));
				wrapper.setSub_menu_id(cursor.getString(cursor.getColumnIndex(SUB_MENU_ID)));
				wrapper.setSub_menu_name(cursor.getString(cursor.getColumnIndex(SUB_MENU_NAME)));
				wrapper.setSub_menu_name_turkish(cursor.getString(cursor.getColumnIndex(SUB_MENU_NAME_TURKISH)));
				wrapperList.add(wrapper);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapperList;

	}
	
	/**
	 * Every forum row with no filter; rows appended by insertForumList stay until deleteForums
	 * empties the table.
	 */
	public ArrayList<ForumWrapper> getForum() {
		ArrayList<ForumWrapper> wrapperList = new ArrayList<ForumWrapper>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_FORUM;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ForumWrapper wrapper = new ForumWrapper();
				wrapper.setFid(cursor.getString(cursor.getColumnIndex(FID)));
				wrapper.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
				wrapper.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
				wrapper.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
				wrapperList.add(wrapper);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapperList;

	}

	/**
	 * Appends one forum row per element without clearing old rows. A single ContentValues is
	 * reused across passes, which works because each pass puts the same four keys and so replaces
	 * every value before the insert.
	 */
	public void insertForumList(ArrayList<ForumWrapper> wrapperList) {
			 SQLiteDatabase db = this.getWritableDatabase();
				ContentValues insertValues = new ContentValues();
			
			 for (int i = 0; i < wrapperList.size(); i++) {
				 ForumWrapper wrapper = wrapperList.get(i);
					insertValues.put(TITLE, wrapper.getTitle());
					insertValues.put(DESCRIPTION, wrapper.getDescription());
					insertValues.put(TYPE, wrapper.getType());
					insertValues.put(FID, wrapper.getFid());
					db.insert(TABLE_FORUM, null, insertValues);
			}
		
		
	}
	
	/**
	 * Appends a mood with mid left to the table definition; createdon is stored as the caller's
	 * text, which getMoodOnSelectedDate later compares exactly.
	 */
	public void insertMoods(MoodWrapper wrapper){
		 SQLiteDatabase db = this.getWritableDatabase();
			ContentValues insertValues = new ContentValues();
			insertValues.put(MOODTYPE, wrapper.getMoodtype());
			insertValues.put(CREATEDON, wrapper.getCreatedon());
			insertValues.put(NOTES, wrapper.getNotes());
			db.insert(TABLE_MOOD, null, insertValues);
	}
	
	/**
	 * Every mood row as a wrapper, in table scan order since no ORDER BY is given.
	 */
	public ArrayList<MoodWrapper> getMoods() {
		ArrayList<MoodWrapper> wrapperList = new ArrayList<MoodWrapper>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_MOOD;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				MoodWrapper wrapper = new MoodWrapper();
				wrapper.setMid(cursor.getString(cursor.getColumnIndex(MID)));
				wrapper.setNotes(cursor.getString(cursor.getColumnIndex(NOTES)));
				wrapper.setMoodtype(cursor.getString(cursor.getColumnIndex(MOODTYPE)));
				wrapper.setCreatedon(cursor.getString(cursor.getColumnIndex(CREATEDON)));
				wrapperList.add(wrapper);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapperList;

	}
	
public MoodWrapper getMoodOnSelectedDate(String createdon) {
		// The createdon text has to equal the argument exactly, so 2016-03-05 and 2016-3-5 do not
		// match each other; with no match the wrapper comes back with no setter called.
		MoodWrapper wrapper = new MoodWrapper();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_MOOD + " where "+CREATEDON+" = ?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(createdon) });

		// looping through all rows, the last row wins
		if (cursor.moveToFirst()) {
			do {
				wrapper.setMid(cursor.getString(cursor.getColumnIndex(MID)));
				wrapper.setNotes(cursor.getString(cursor.getColumnIndex(NOTES)));
				wrapper.setMoodtype(cursor.getString(cursor.getColumnIndex(MOODTYPE)));
				wrapper.setCreatedon(cursor.getString(cursor.getColumnIndex(CREATEDON)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapper;

	}

/**
 * Appends a reminder with rid left to the table definition; image goes in as whatever getImage
 * returns, and the getters read it back with getBlob.
 */
public void insertReminder(ReminderWrapper wrapper) {
	 SQLiteDatabase db = this.getWritableDatabase();
		ContentValues insertValues = new ContentValues();
	 
		insertValues.put(MEDICINE_NAME, wrapper.getMedicine_name());
		insertValues.put(DOSE, wrapper.getDose());
		insertValues.put(FREQUENCY, wrapper.getFrequency());
		insertValues.put(DATE, wrapper.getDate());
		insertValues.put(TIME, wrapper.getTime());
		insertValues.put(REPEAT_DATE, wrapper.getRepeat_date());
		insertValues.put(DR_NAME, wrapper.getDr_name());
		insertValues.put(NOTES, wrapper.getNotes());
		insertValues.put(TYPE, wrapper.getType());
		insertValues.put(IMAGE, wrapper.getImage());
		insertValues.put(NO_OF_DAYS, wrapper.getNo_of_days());
		
		db.insert(TABLE_REMINDER, null, insertValues);
	}

/**
 * Rewrites every reminder field of the row whose rid matches the wrapper's, bound as text, and
 * returns the count of changed rows, 0 when the rid is absent.
 */
public int updateReminder(ReminderWrapper wrapper) {
	 SQLiteDatabase db = this.getWritableDatabase();
		ContentValues insertValues = new ContentValues();
	 
		insertValues.put(MEDICINE_NAME, wrapper.getMedicine_name());
		insertValues.put(DOSE, wrapper.getDose());
		insertValues.put(FREQUENCY, wrapper.getFrequency());
		insertValues.put(DATE, wrapper.getDate());
		insertValues.put(TIME, wrapper.getTime());
		insertValues.put(REPEAT_DATE, wrapper.getRepeat_date());
		insertValues.put(DR_NAME, wrapper.getDr_name());
		insertValues.put(NOTES, wrapper.getNotes());
		insertValues.put(TYPE, wrapper.getType());
		insertValues.put(IMAGE, wrapper.getImage());
		insertValues.put(NO_OF_DAYS, wrapper.getNo_of_days());
		return db.update(TABLE_REMINDER, insertValues, RID + " = ?",new String[] { String.valueOf(wrapper.getRid()) });
	}

	/**
	 * Every reminder, rid included, so an entry can be handed to updateReminder, getReminderWithID
	 * or deleteReminder.
	 */
	public ArrayList<ReminderWrapper> getReminders() {
		ArrayList<ReminderWrapper> wrapperList = new ArrayList<ReminderWrapper>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_REMINDER;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ReminderWrapper wrapper = new ReminderWrapper();
				wrapper.setMedicine_name(cursor.getString(cursor.getColumnIndex(MEDICINE_NAME)));
				wrapper.setDose(cursor.getString(cursor.getColumnIndex(DOSE)));
				wrapper.setFrequency(cursor.getString(cursor.getColumnIndex(FREQUENCY)));
				wrapper.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
				wrapper.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
				wrapper.setRepeat_date(cursor.getString(cursor.getColumnIndex(REPEAT_DATE)));
				wrapper.setDr_name(cursor.getString(cursor.getColumnIndex(DR_NAME)));
				wrapper.setNotes(cursor.getString(cursor.getColumnIndex(NOTES)));
				wrapper.setRid(cursor.getString(cursor.getColumnIndex(RID)));
				wrapper.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
				wrapper.setImage(cursor.getBlob(cursor.getColumnIndex(IMAGE)));
				wrapper.setNo_of_days(cursor.getString(cursor.getColumnIndex(NO_OF_DAYS)));
				wrapperList.add(wrapper);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapperList;

	}
	
	/**
	 * Reminders whose date text equals the argument exactly; repeat_date and no_of_days are
	 * returned as stored but take no part in the match, so a repeating reminder appears here only
	 * under its own date.
	 */
	public ArrayList<ReminderWrapper> getReminderOnSelectedDate(String date) {
		ArrayList<ReminderWrapper> wrapperList = new ArrayList<ReminderWrapper>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_REMINDER + " where " + DATE + " = ?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(date) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ReminderWrapper wrapper = new ReminderWrapper();
				wrapper.setMedicine_name(cursor.getString(cursor.getColumnIndex(MEDICINE_NAME)));
				wrapper.setDose(cursor.getString(cursor.getColumnIndex(DOSE)));
				wrapper.setFrequency(cursor.getString(cursor.getColumnIndex(FREQUENCY)));
				wrapper.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
				wrapper.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
				wrapper.setRepeat_date(cursor.getString(cursor.getColumnIndex(REPEAT_DATE)));
				wrapper.setDr_name(cursor.getString(cursor.getColumnIndex(DR_NAME)));
				wrapper.setNotes(cursor.getString(cursor.getColumnIndex(NOTES)));
				wrapper.setRid(cursor.getString(cursor.getColumnIndex(RID)));
				wrapper.setImage(cursor.getBlob(cursor.getColumnIndex(IMAGE)));
				wrapper.setNo_of_days(cursor.getString(cursor.getColumnIndex(NO_OF_DAYS)));
				wrapperList.add(wrapper);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapperList;

	}
	
	/**
	 * One reminder by rid; with no match the wrapper comes back with no setter called.
	 */
	public ReminderWrapper getReminderWithID(String id) {
		ReminderWrapper	wrapper = new ReminderWrapper();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_REMINDER + " where " + RID + " = ?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });

		// looping through all rows, the last row wins
		if (cursor.moveToFirst()) {
			do {
				wrapper.setMedicine_name(cursor.getString(cursor.getColumnIndex(MEDICINE_NAME)));
				wrapper.setDose(cursor.getString(cursor.getColumnIndex(DOSE)));
				wrapper.setFrequency(cursor.getString(cursor.getColumnIndex(FREQUENCY)));
				wrapper.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
				wrapper.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
				wrapper.setRepeat_date(cursor.getString(cursor.getColumnIndex(REPEAT_DATE)));
				wrapper.setDr_name(cursor.getString(cursor.getColumnIndex(DR_NAME)));
				wrapper.setNotes(cursor.getString(cursor.getColumnIndex(NOTES)));
				wrapper.setRid(cursor.getString(cursor.getColumnIndex(RID)));
				wrapper.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
				wrapper.setImage(cursor.getBlob(cursor.getColumnIndex(IMAGE)));
				wrapper.setNo_of_days(cursor.getString(cursor.getColumnIndex(NO_OF_DAYS)));
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapper;

	}

/**
 * Gives the rid of a reminder on the given date, or the empty string when there is none. Only rid
 * is selected, and with rows of rid 3 then 7 on that date the loop ends holding 7.
 */
public String getReminderIDWithDate(String date) {
	ReminderWrapper	wrapper = new ReminderWrapper();
	String rid = "";
	// Select All Query
	String selectQuery = "SELECT  "+RID+" FROM " + TABLE_REMINDER + " where " + DATE + " = ?";

	SQLiteDatabase db = this.getReadableDatabase();
	Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(date) });

	// looping through all rows, the last row wins
	if (cursor.moveToFirst()) {
		do {
			rid = cursor.getString(cursor.getColumnIndex(RID));
		} while (cursor.moveToNext());
	}
	cursor.close();
	return rid;

}
//insert question 
public void insertQuestion(QuestionWrapper wrapper) {
	// Appends a question row with qid left to the table definition.
	SQLiteDatabase db = this.getWritableDatabase();
	ContentValues insertValues = new ContentValues();
	insertValues.put(NAME, wrapper.getName());
	insertValues.put(LOCATION, wrapper.getLocation());
	insertValues.put(AGE, wrapper.getAge());
	insertValues.put(METS, wrapper.getMets());
	insertValues.put(YEAR_OF_DIAGNOSED, wrapper.getYear_of_diagnosed());
	insertValues.put(FEEDBACK, wrapper.getFeedback());
	insertValues.put(QUESTION, wrapper.getQuestion());
	insertValues.put(TREATMENT_RECEIVED, wrapper.getTreatment_received());
	insertValues.put(ANSWER, wrapper.getAnswer());
	insertValues.put(TYPE, wrapper.getType());
	db.insert(TABLE_QUESTIONS, null, insertValues);
}

/**
 * Updates the question row whose qid matches the wrapper's and returns the count of changed rows.
 */
public int updateQuestion(QuestionWrapper wrapper) {
	SQLiteDatabase db = this.getWritableDatabase();
	ContentValues insertValues = new ContentValues();
	insertValues.put(NAME, wrapper.getName());
	insertValues.put(LOCATION, wrapper.getLocation());
	insertValues.put(AGE, wrapper.getAge());
	insertValues.put(METS, wrapper.getMets());
	insertValues.put(YEAR_OF_DIAGNOSED, wrapper.getYear_of_diagnosed());
	insertValues.put(FEEDBACK, wrapper.getFeedback());
	insertValues.put(QUESTION, wrapper.getQuestion());
	insertValues.put(ANSWER, wrapper.getAnswer());
	insertValues.put(TYPE, wrapper.getType());
	insertValues.put(TREATMENT_RECEIVED, wrapper.getTreatment_received());
	return db.update(TABLE_QUESTIONS, insertValues, QID + " = ?",new String[] { String.valueOf(wrapper.getQid()) });
}

/**
 * Every question row as a wrapper in table scan order; deleteQuestion and clearUserData both empty
 * this table.
 */
public ArrayList<QuestionWrapper> getQuestions() {
	ArrayList<QuestionWrapper> wrapperList = new ArrayList<QuestionWrapper>();

	// Select All Query
	String selectQuery = "SELECT  * FROM " + TABLE_QUESTIONS;

	SQLiteDatabase db = this.getReadableDatabase();
	Cursor cursor = db.rawQuery(selectQuery, null);

	// looping through all rows and adding to list
	if (cursor.moveToFirst()) {
		do {
			QuestionWrapper wrapper = new QuestionWrapper();
			wrapper.setName(cursor.getString(cursor.getColumnIndex(NAME)));
			wrapper.setLocation(cursor.getString(cursor.getColumnIndex(LOCATION)));
			wrapper.setAge(cursor.getString(cursor.getColumnIndex(AGE)));
			wrapper.setMets(cursor.getString(cursor.getColumnIndex(METS)));
			wrapper.setYear_of_diagnosed(cursor.getString(cursor.getColumnIndex(YEAR_OF_DIAGNOSED)));
			wrapper.setFeedback(cursor.getString(cursor.getColumnIndex(FEEDBACK)));
			wrapper.setQuestion(cursor.getString(cursor.getColumnIndex(QUESTION)));
			wrapper.setAnswer(cursor.getString(cursor.getColumnIndex(ANSWER)));
			wrapper.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
			wrapperList.add(wrapper);
		} while (cursor.moveToNext());
	}
	cursor.close();
	return wrapperList;
}

/**
 * One question by qid; an unmatched qid returns a wrapper with no setter called.
 */
public QuestionWrapper getQuestionWrapperWithID(String qid) {
	
	QuestionWrapper	wrapper = new QuestionWrapper();
	// Select All Query
	String selectQuery = "SELECT  * FROM " + TABLE_QUESTIONS + " where " + QID + " = ?";

	SQLiteDatabase db = this.getReadableDatabase();
	Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(qid) });

	// looping through all rows, the last row wins
	if (cursor.moveToFirst()) {
		do {
			
			wrapper.setName(cursor.getString(cursor.getColumnIndex(NAME)));
			wrapper.setLocation(cursor.getString(cursor.getColumnIndex(LOCATION)));
			wrapper.setAge(cursor.getString(cursor.getColumnIndex(AGE)));
			wrapper.setMets(cursor.getString(cursor.getColumnIndex(METS)));
			wrapper.setYear_of_diagnosed(cursor.getString(cursor.getColumnIndex(YEAR_OF_DIAGNOSED)));
			wrapper.setFeedback(cursor.getString(cursor.getColumnIndex(FEEDBACK)));
			wrapper.setQuestion(cursor.getString(cursor.getColumnIndex(QUESTION)));
			wrapper.setAnswer(cursor.getString(cursor.getColumnIndex(ANSWER)));
			wrapper.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
		} while (cursor.moveToNext());
	}
	cursor.close();
	
	return wrapper;
}
/**
 * Deletes the reminder with that rid, bound as text; nothing is returned, so a rid that matches no
 * row passes without notice.
 */
public void deleteReminder(String rid) {
	SQLiteDatabase db = this.getWritableDatabase();
	String selectQuery = "delete from "+TABLE_REMINDER + " where " + RID + " = ?";
	db.execSQL(selectQuery, new Object[] { String.valueOf(rid) });
}
/**
 * Same delete as deleteMedicalProfessional, but the table and key are written literally and the id
 * is bound as a parameter instead of appended.
 */
public void deleteContact(String mrowid) {
	SQLiteDatabase db = this.getWritableDatabase();
	String selectQuery = "delete from medicalprovider where mrowid = ?";
	db.execSQL(selectQuery, new Object[] { String.valueOf(mrowid) });
}

/**
 * Appends a tracker entry that stores both the symptom's sid and its name text, so the entry keeps
 * its name even after the symptoms table is cleared and reloaded.
 */
public void insertSymtomsTracker(SymtomTrackerWrapper wrapper){
	 SQLiteDatabase db = this.getWritableDatabase();
		ContentValues insertValues = new ContentValues();
		insertValues.put(SEVERITY, wrapper.getSeverity());
		insertValues.put(SID, wrapper.getSid());
		insertValues.put(TIME, wrapper.getTime());
		insertValues.put(DATE, wrapper.getDate());
		insertValues.put(NOTES, wrapper.getNote());
		insertValues.put(SYMPTOM, wrapper.getSymtom());
		db.insert(TABLE_SYMPTOMS_TRACK, null, insertValues);
		
}

public int updateSymtomsTracker(SymtomTrackerWrapper wrapper){
	 // symptoms_id is used only to find the row and is not among the values written.
	 SQLiteDatabase db = this.getWritableDatabase();
		ContentValues insertValues = new ContentValues();
		insertValues.put(SEVERITY, wrapper.getSeverity());
		insertValues.put(SID, wrapper.getSid());
		insertValues.put(TIME, wrapper.getTime());
		insertValues.put(DATE, wrapper.getDate());
		insertValues.put(NOTES, wrapper.getNote());
		insertValues.put(SYMPTOM, wrapper.getSymtom());
		// The row is found by its own key. Returns the number of rows changed, or 0 if none matched.
		return db.update(TABLE_SYMPTOMS_TRACK, insertValues, SYMPTOMS_ID + " = ?",new String[] { String.valueOf(wrapper.getSymptomsId()) });
}

/**
 * Every tracker entry, each with its date text also parsed into a Date by convertStringToDate,
 * which callers get as dateTime.
 */
public ArrayList<SymtomTrackerWrapper> getSymptomsTrackers() {
	ArrayList<SymtomTrackerWrapper> wrapperList = new ArrayList<SymtomTrackerWrapper>();

	// Select All Query
	String selectQuery = "SELECT  * FROM " + TABLE_SYMPTOMS_TRACK;

	SQLiteDatabase db = this.getReadableDatabase();
	Cursor cursor = db.rawQuery(selectQuery, null);

	// looping through all rows and adding to list
	if (cursor.moveToFirst()) {
		do {
			SymtomTrackerWrapper wrapper = new SymtomTrackerWrapper();
			wrapper.setSymptomsId(cursor.getString(cursor.getColumnIndex(SYMPTOMS_ID)));
			wrapper.setNote(cursor.getString(cursor.getColumnIndex(NOTES)));
			wrapper.setSid(cursor.getString(cursor.getColumnIndex(SID)));
			wrapper.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
			wrapper.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
			wrapper.setSeverity(cursor.getString(cursor.getColumnIndex(SEVERITY)));
			wrapper.setSymtom(cursor.getString(cursor.getColumnIndex(SYMPTOM)));
			// dateTime is null whenever the stored date does not parse as yyyy-MM-dd.
			wrapper.setDateTime(convertStringToDate(wrapper.getDate()));
			wrapperList.add(wrapper);
		} while (cursor.moveToNext());
	}
	cursor.close();
	return wrapperList;

}

/**
 * Parses yyyy-MM-dd text as midnight in the default time zone; parsing stops after the day, so
 * 2016-03-05 10:30 also gives 5 March 2016, and leniency shifts out-of-range fields, so 2016-02-30
 * gives 1 March 2016.
 */
private Date convertStringToDate(String dtStart){
	 Log.v("convert_date-string ", dtStart);

    // A new formatter is built per call because SimpleDateFormat is not thread-safe. The text must
    // be year-month-day separated by hyphens, as SymtomActivity stores it; other layouts log a
    // ParseException and return null.
    // The default parser is lenient, so a day of 32 rolls into the next month rather than failing.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date date = null;
    try {
        date = format.parse(dtStart);
        System.out.println(date);
    } catch (ParseException e) {
        e.printStackTrace();
    }
    return date;
}

/**
 * The entry with the given symptoms_id; an unmatched id gives an empty wrapper.
 */
public SymtomTrackerWrapper getSymptomFromID(String id){
	// Unlike getSymptomsTrackers, this wrapper gets no symptomsId or dateTime, so its date is
	// available only as text.
	SymtomTrackerWrapper wrapper = new SymtomTrackerWrapper();
	String selectQuery = "SELECT  * FROM " + TABLE_SYMPTOMS_TRACK + " where " + SYMPTOMS_ID + " = ?";

	SQLiteDatabase db = this.getReadableDatabase();
	Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });

	if (cursor.moveToFirst()) {
		do {
			wrapper.setNote(cursor.getString(cursor.getColumnIndex(NOTES)));
			wrapper.setSid(cursor.getString(cursor.getColumnIndex(SID)));
			wrapper.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
			wrapper.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
			wrapper.setSeverity(cursor.getString(cursor.getColumnIndex(SEVERITY)));
			wrapper.setSymtom(cursor.getString(cursor.getColumnIndex(SYMPTOM)));
		} while (cursor.moveToNext());
	}
	cursor.close();
	return wrapper;
	
}

// Insert Symtoms
public void insertSymtoms(ArrayList<SymtomWrapper> wrapper) {
	// Appends every symptom in the list without clearing the table; deleteSymptoms empties it, so
	// loading the same list twice without that call doubles the rows.
	SQLiteDatabase db = this.getWritableDatabase();
	for (int i = 0; i < wrapper.size(); i++) {
		ContentValues insertValues = new ContentValues();
		insertValues.put(SYMPTOM, wrapper.get(i).getSymptom());
		insertValues.put(S_ID, wrapper.get(i).getSid());
		insertValues.put(SYMPTOM_TURKISH, wrapper.get(i).getSymptom_turkish());
		db.insert(TABLE_SYMPTOMS, null, insertValues);
	}
	
}

// Get Symtoms
public ArrayList<SymtomWrapper> getSymptoms() {
	// All symptoms with their English and Turkish names, in table scan order.
	ArrayList<SymtomWrapper> wrapperList = new ArrayList<SymtomWrapper>();

	// Select All Query
	String selectQuery = "SELECT  * FROM " + TABLE_SYMPTOMS;

	SQLiteDatabase db = this.getReadableDatabase();
	Cursor cursor = db.rawQuery(selectQuery, null);

	// looping through all rows and adding to list
	if (cursor.moveToFirst()) {
		do {
			SymtomWrapper wrapper = new SymtomWrapper();
			wrapper.setSid(cursor.getString(cursor.getColumnIndex(S_ID)));
			wrapper.setSymptom(cursor.getString(cursor.getColumnIndex(SYMPTOM)));
			wrapper.setSymptom_turkish(cursor.getString(cursor.getColumnIndex(SYMPTOM_TURKISH)));
			wrapperList.add(wrapper);
		} while (cursor.moveToNext());
	}
	cursor.close();
	return wrapperList;

}
//Insert Home Data
public void insertHomeMenu(String homeData) {
	// Clears the home table and inserts one row, so afterwards home holds just this row unless
	// another writer adds more.
	SQLiteDatabase db = this.getWritableDatabase();
	db.execSQL("delete from "+TABLE_HOME );
	ContentValues insertValues = new ContentValues();
	insertValues.put(HOME_INFO, homeData);
	db.insert(TABLE_HOME, null, insertValues);
}
//Get Home Data

public String getHomeData() {
	// Stays empty when the table has no row, so callers get the empty string rather than null; a
	// stored null home_info would still come back as null.
	String homeData = "";
	// Select All Query
	String selectQuery = "SELECT  "+HOME_INFO+" FROM " + TABLE_HOME;

	SQLiteDatabase db = this.getReadableDatabase();
	Cursor cursor = db.rawQuery(selectQuery, null);

	// looping through all rows, the last row wins
	if (cursor.moveToFirst()) {
		do {
			homeData = cursor.getString(cursor.getColumnIndex(HOME_INFO));
		} while (cursor.moveToNext());
	}
	cursor.close();
	return homeData;

}

// Insert CONTENT
public boolean insertContent(ContentWrapper wrapper) {
		 // Replaces by content id: any row with the same contents_id is deleted before the new row
		 // goes in, so loading an item twice keeps a single copy.
		 SQLiteDatabase db = this.getWritableDatabase();
			 db.execSQL("delete from "+TABLE_MENU_CONTENTS + " where "	+ CONTENTS_ID + " = ?", new Object[] { String.valueOf(wrapper.getContent_id()) });
			
				ContentValues insertValues = new ContentValues();
				insertValues.put(CONTENTS_ID, wrapper.getContent_id());
				insertValues.put(MENU_ID, wrapper.getMenu_id());
				// Column sub_menu_id1 stores getSub_menu_id and column sub_menu_id2 stores
				// getSub_menu_id1; getContent reverses the same shift, so the wrapper's fields
				// come back as they went in.
				insertValues.put(SUB_MENU_ID1,wrapper.getSub_menu_id());
				insertValues.put(SUB_MENU_ID2,wrapper.getSub_menu_id1());
				insertValues.put(SHARE_URL,wrapper.getShareurl());
				insertValues.put(CONTENTS, wrapper.getContent());
				insertValues.put(TURKISH_CONTENTS, wrapper.getTurkish_contents());
				db.insert(TABLE_MENU_CONTENTS, null, insertValues);
	
	// Returns false on every path.
	return false;
}

/**
 * Looks up one content item by menu id and both sub-menu ids, all bound as text and all compared
 * exactly, so the caller has to pass the same values insertContent stored in each column. With no
 * match the wrapper comes back with no setter called.
 */
public ContentWrapper getContent(String menu_id,String sub_menu_id,String sub_menu_id1) {

	// Select All Query
	String selectQuery = "SELECT * FROM " + TABLE_MENU_CONTENTS + " where " + MENU_ID + " = ? and "+SUB_MENU_ID1+" = ? and "+SUB_MENU_ID2+" = ?";

	SQLiteDatabase db = this.getReadableDatabase();
	Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(menu_id), String.valueOf(sub_menu_id), String.valueOf(sub_menu_id1) });
	ContentWrapper wrapper = new ContentWrapper();
	// only the first matching row is read
	if (cursor.moveToFirst()) {
		
			wrapper.setMenu_id(cursor.getString(cursor.getColumnIndex(MENU_ID)));
			wrapper.setContent(cursor.getString(cursor.getColumnIndex(CONTENTS)));
			wrapper.setShareurl(cursor.getString(cursor.getColumnIndex(SHARE_URL)));
			wrapper.setTurkish_contents(cursor.getString(cursor.getColumnIndex(TURKISH_CONTENTS)));
			wrapper.setSub_menu_id(cursor.getString(cursor.getColumnIndex(SUB_MENU_ID1)));
			wrapper.setSub_menu_id1(cursor.getString(cursor.getColumnIndex(SUB_MENU_ID2)));
			wrapper.setContent_id(cursor.getString(cursor.getColumnIndex(CONTENTS_ID)));
			
	}else {
		cursor.close();
	}
	return wrapper;
}
//	Insert Sub Menu1
public boolean insertSubMenu1(ArrayList<SubMenuWrapper1> wrapperList) {
	 // Replaces the second-level rows sharing the first element's s_id1, then inserts the whole
	 // list; an empty list throws IndexOutOfBoundsException at get(0). As in insertSubMenu, only
	 // the first element's key is cleared and no transaction wraps the steps.
	 SQLiteDatabase db = this.getWritableDatabase();
	 db.execSQL("delete from "+TABLE_SUB_MENU1 + " where "	+ S_ID1 + " = ?", new Object[] { String.valueOf(wrapperList.get(0).getSub_menu_id1()) });
		for (int i = 0; i < wrapperList.size(); i++) {
			
			ContentValues insertValues = new ContentValues();
			insertValues.put(S_ID1, wrapperList.get(i).getSub_menu_id1());
			insertValues.put(SUB_MENU_NAME1, wrapperList.get(i).getSub_menu_name());
			insertValues.put(TURKISH_NAME, wrapperList.get(i).getSub_menu_name_turkish());
			insertValues.put(MENU_ID1,wrapperList.get(i).getMenu_id());
			// Column sub_menu_id1 of sub_menu1 receives getSub_menu_id2, and getSubMenu1 reads it
			// back into setSub_menu_id2.
			insertValues.put(SUB_MENU_ID1,wrapperList.get(i).getSub_menu_id2());
			db.insert(TABLE_SUB_MENU1, null, insertValues);
		}
	// Returns false on every path.
	return false;
}

//Get Sub Menu1
public ArrayList<SubMenuWrapper1> getSubMenu1(String menuID,String subMenuID1) {
	// Second-level entries matching both the menu id and the parent s_id1, each bound as text.
	ArrayList<SubMenuWrapper1> wrapperList = new ArrayList<SubMenuWrapper1>();

	// Select All Query
	String selectQuery = "SELECT  * FROM " + TABLE_SUB_MENU1 + " where "+MENU_ID1+" = ? and "+S_ID1+" = ?";

	SQLiteDatabase db = this.getReadableDatabase();
	Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(menuID), String.valueOf(subMenuID1) });

	// looping through all rows and adding to list
	if (cursor.moveToFirst()) {
		do {
			SubMenuWrapper1 wrapper = new SubMenuWrapper1();
			wrapper.setSub_menu_id2(cursor.getString(cursor.getColumnIndex(SUB_MENU_ID1)));
			wrapper.setSub_menu_name(cursor.getString(cursor.getColumnIndex(SUB_MENU_NAME1)));
			wrapper.setSub_menu_name_turkish(cursor.getString(cursor.getColumnIndex(TURKISH_NAME)));
			wrapper.setMenu_id(cursor.getString(cursor.getColumnIndex(MENU_ID1)));
			wrapper.setSub_menu_id1(cursor.getString(cursor.getColumnIndex(S_ID1)));
			wrapperList.add(wrapper);
		} while (cursor.moveToNext());
	}
	cursor.close();
	return wrapperList;

}
//Information:-Insert Menu
public void insertInformation(ArrayList<InformationWrapper> wrapper) {
	
				 // Clears the whole menu table before inserting, so the given list replaces every
				 // menu, with ids taken from the wrappers; no transaction wraps the steps, so a
				 // failure midway leaves only part of the menu.
				 SQLiteDatabase db = this.getWritableDatabase();
					db.execSQL("delete from "+TABLE_MENU);
					for (int i = 0; i < wrapper.size(); i++) {
						
						ContentValues insertValues = new ContentValues();
						insertValues.put(MENU_NAME, wrapper.get(i).getMenu_name());
						insertValues.put(TURKISH_NAME, wrapper.get(i).getMenu_name_turkish());
						// The lowercase mid constant names the menu key column.
						insertValues.put(mid,wrapper.get(i).getMenu_id());
						db.insert(TABLE_MENU, null, insertValues);
					}
	
	
}
//Get Information Menu
public ArrayList<InformationWrapper> getInformation() {
	// Builds the whole menu tree: for each menu row a nested getSubMenu query fills its sub-menu
	// list, so n menus cost n plus one queries, and the outer cursor stays open while the nested
	// ones run.
	ArrayList<InformationWrapper> wrapperList = new ArrayList<InformationWrapper>();

	// Select All Query
	String selectQuery = "SELECT  * FROM " + TABLE_MENU;

	SQLiteDatabase db = this.getReadableDatabase();
	Cursor cursor = db.rawQuery(selectQuery, null);

	// looping through all rows and adding to list
	if (cursor.moveToFirst()) {
		do {
			InformationWrapper wrapper = new InformationWrapper();
			wrapper.setMenu_name_turkish(cursor.getString(cursor.getColumnIndex(TURKISH_NAME)));
			wrapper.setMenu_name(cursor.getString(cursor.getColumnIndex(MENU_NAME)));
			wrapper.setMenu_id(cursor.getString(cursor.getColumnIndex(mid)));
			wrapper.setSubMenuWrapperArrayList(getSubMenu(cursor.getString(cursor.getColumnIndex(mid))));
			wrapperList.add(wrapper);
		} while (cursor.moveToNext());
	}
	cursor.close();
	return wrapperList;

}

//Delete All Data From Que
public void deleteQuestion() {
	// Empties the questions table; clearUserData runs the same delete.
	SQLiteDatabase db = this.getReadableDatabase();
	db.execSQL("delete from "+TABLE_QUESTIONS);
}

//Delete Sub Menu1 Data
public void deleteSubMenu1() {
	// Empties sub_menu1 entirely, unlike insertSubMenu1, which removes one parent's rows only.
	SQLiteDatabase db = this.getReadableDatabase();
	db.execSQL("delete from "+TABLE_SUB_MENU1);
}

//Delete Symptoms
public void deleteSymptoms() {
	// Empties symptoms; symptoms_track entries keep their stored sid and symptom text.
	SQLiteDatabase db = this.getReadableDatabase();
	db.execSQL("delete from "+TABLE_SYMPTOMS);
}

//Delete Forum
public void deleteForums() {
	// Empties forum; insertForumList only appends, so this clear is how old forum rows go.
	SQLiteDatabase db = this.getReadableDatabase();
	db.execSQL("delete from "+TABLE_FORUM);
}
//Delete Database
public void dropDatabase(Context context) {
	  // Context.deleteDatabase removes the file together with its companion files, and the next
	  // DBAdapter construction then finds no file and copies the asset afresh.
	  context.deleteDatabase(DATABASE_NAME);
	  
}
//Delete USer Data
public void clearUserData() {
	// Clears the per-user tables symptoms_track, mood and questions and blanks four user
	// preference keys; reminders, water, measurements, providers, tumor markers and reports stay
	// in place.
	SQLiteDatabase db = this.getReadableDatabase();
	db.execSQL("delete from "+TABLE_SYMPTOMS_TRACK);
	db.execSQL("delete from "+TABLE_MOOD);
	db.execSQL("delete from "+TABLE_QUESTIONS);
	// Each key is overwritten with the empty string through MyApplication.saveUserData rather than
	// removed.
	MyApplication.saveUserData("USER_ID", "");
	MyApplication.saveUserData("PROFILE_PIC", "");
	MyApplication.saveUserData("USER_PIN", "");
	MyApplication.saveUserData("USER_NAME", "");
}
	/**
	 * The helper calls this only when the opened file reports a lower version than
	 * DATABASE_VERSION, so the check below passes whenever it runs. Deleting the file discards
	 * everything on the device, user tables included; the asset comes back at the next
	 * construction because checkDataBase then finds no file.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			Log.v("Database Upgrade", "Database version higher than old.");
			db_delete();
		}
		
	}
	
	/**
	 * Searches content text and both sub-menu name tables for value anywhere in the text, giving
	 * one title per distinct match. The language preference picks the columns: en_IN searches the
	 * English ones, any other value the Turkish ones.
	 */
	public ArrayList<SearchWrapper> getSearshData(String value){
		ArrayList<SearchWrapper> searchWrappers = new ArrayList<SearchWrapper>();
		String query = "";
		// The value is wrapped in % on both sides and bound, so pain becomes %pain% and matches
		// painful or back pain; a % or _ in the input acts as a LIKE wildcard, and SQLite's LIKE
		// ignores case only for ASCII letters.
		String pattern = "%" + value + "%";
		if (MyApplication.getStringPrefs("LANGUAGE").equalsIgnoreCase("en_IN")) {
			 // UNION takes its column name from the first select and drops duplicate rows, so text
			 // found in more than one of the three sources appears once.
			 query = "select  *  from " + " (select m1.contents as description from " + TABLE_MENU_CONTENTS + " as m1 where m1." + CONTENTS + " like ?) as a UNION select  *  from " + " (select s." + SUB_MENU_NAME + " as subname from " + TABLE_SUB_MENU + " as s where s." + SUB_MENU_NAME + " like ?) as a UNION select *  from " +" (select s1." + SUB_MENU_NAME1 + " as subname1 from " + TABLE_SUB_MENU1 + " as s1 where s1." + SUB_MENU_NAME1 + " like ?) as h";
		}else {
			query = "select  *  from " + " (select m1.turkish_contents as description from " + TABLE_MENU_CONTENTS + " as m1 where m1." + TURKISH_CONTENTS + " like ?) as a UNION select  *  from " + " (select s." + SUB_MENU_NAME_TURKISH + " as subname from " + TABLE_SUB_MENU + " as s where s." + SUB_MENU_NAME_TURKISH + " like ?) as a UNION select *  from " +" (select s1." + TURKISH_NAME + " as subname1 from " + TABLE_SUB_MENU1 + " as s1 where s1." + TURKISH_NAME + " like ?) as h";
			
		}
	// The same pattern fills all three placeholders, one per subquery.
	Cursor cursor = this.getReadableDatabase().rawQuery(query, new String[] { pattern, pattern, pattern });
	if (cursor.moveToFirst()) {
		do {			
			SearchWrapper searchWrapper = new SearchWrapper();
			// description is the only result column name whichever table matched, so a title does
			// not tell which source it came from.
			searchWrapper.setTitle(cursor.getString(cursor.getColumnIndex("description")));
			searchWrappers.add(searchWrapper);
		} while (cursor.moveToNext());
	}
	cursor.close();
	return searchWrappers;
	}
	
	//Measerment History
	public void insertMeasurement(MeasurmentWrapper wrapper){
		 // Appends a measurement row; the type comes from getTypeStr and getMeasurement reads it
		 // back with setTypeStr.
		 SQLiteDatabase db = this.getWritableDatabase();
			ContentValues insertValues = new ContentValues();
			insertValues.put(MEASUREMENT_DATE, wrapper.getDate());
			insertValues.put(NON_SURGICAL, wrapper.getNonsurgical());
			insertValues.put(SURGICAL, wrapper.getSurgical());
			insertValues.put(MEASUREMENT_TYPE, wrapper.getTypeStr());
			db.insert(TABLE_MEASUREMENT, null, insertValues);
	}
	/**
	 * Every measurement row regardless of type, in table scan order.
	 */
	public ArrayList<MeasurmentWrapper> getMeasurement() {
		ArrayList<MeasurmentWrapper> wrapperList = new ArrayList<MeasurmentWrapper>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_MEASUREMENT;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				MeasurmentWrapper wrapper = new MeasurmentWrapper();
				wrapper.setTypeStr(cursor.getString(cursor.getColumnIndex(MEASUREMENT_TYPE)));
				wrapper.setDate(cursor.getString(cursor.getColumnIndex(MEASUREMENT_DATE)));
				wrapper.setSurgical(cursor.getString(cursor.getColumnIndex(SURGICAL)));
				wrapper.setNonsurgical(cursor.getString(cursor.getColumnIndex(NON_SURGICAL)));
				wrapperList.add(wrapper);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapperList;

	}

	
	// ids is unique in the schema, so a value loaded again replaces its cached row.
	public void insertTUMORMARKERS(CaCEAWrapper wrapper){
		 // The value stored in ids comes from the wrapper, not from the table.
		 SQLiteDatabase db = this.getWritableDatabase();
			ContentValues insertValues = new ContentValues();
			insertValues.put(TUMOR_MARKERS_DATE, wrapper.getDate());
			insertValues.put(TUMOR_MARKERS_VALUE, wrapper.getValue());
			insertValues.put(TUMOR_MARKERS_TYPE, wrapper.getType());
			insertValues.put(TUMOR_MARKERS_ID, wrapper.getId());
			db.insert(TABLE_TUMOR_MARKERS, null, insertValues);
	}
	
	/**
	 * Tumor-marker rows whose type text equals the argument exactly, in table scan order.
	 */
	public ArrayList<CaCEAWrapper> getTUMORMARKERS(String type) {
		ArrayList<CaCEAWrapper> wrapperList = new ArrayList<CaCEAWrapper>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_TUMOR_MARKERS +" where " + TUMOR_MARKERS_TYPE + " = ?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(type) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				CaCEAWrapper wrapper = new CaCEAWrapper();
				wrapper.setType(cursor.getString(cursor.getColumnIndex(TUMOR_MARKERS_TYPE)));
				wrapper.setDate(cursor.getString(cursor.getColumnIndex(TUMOR_MARKERS_DATE)));
				wrapper.setValue(cursor.getString(cursor.getColumnIndex(TUMOR_MARKERS_VALUE)));
				wrapper.setId(cursor.getString(cursor.getColumnIndex(TUMOR_MARKERS_ID)));
				wrapperList.add(wrapper);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapperList;

	}


	
	/**
	 * Stores the bytes from getImageData in FileData together with the date and type;
	 * getUploadreport reads them back with getBlob.
	 */
	public void insertReport(UploadReportWrapper uploadReportWrapper){
		 SQLiteDatabase db = this.getWritableDatabase();
			ContentValues insertValues = new ContentValues();
			insertValues.put(FILEDATA, uploadReportWrapper.getImageData());
			insertValues.put(CREATE_ON, uploadReportWrapper.getDate());
			insertValues.put(UPLOAD_REPORT_TYPE, uploadReportWrapper.getType());
			db.insert(TABLE_UPLOAD_REPORT, null, insertValues);
	}
	
	/**
	 * Reports of one type with their full byte content; each row's blob is loaded into memory as
	 * the cursor is read, so many large reports make a large list.
	 */
	public ArrayList<UploadReportWrapper> getUploadreport(String type) {
		ArrayList<UploadReportWrapper> wrapperList = new ArrayList<UploadReportWrapper>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_UPLOAD_REPORT +" where " + UPLOAD_REPORT_TYPE + " = ?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(type) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				UploadReportWrapper wrapper = new UploadReportWrapper();
				wrapper.setType(cursor.getString(cursor.getColumnIndex(UPLOAD_REPORT_TYPE)));
				wrapper.setDate(cursor.getString(cursor.getColumnIndex(CREATE_ON)));
				wrapper.setImageData(cursor.getBlob(cursor.getColumnIndex(FILEDATA)));
				wrapperList.add(wrapper);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return wrapperList;

	}

}
