/*
 * Builds and migrates the SQLite schema for messaging data: messages, group messages, groups,
 * attachments, recent chats, departments, friend groupings, relations, users, config, meetings,
 * collected items, friend invitations and apps. SQLiteOpenHelper calls onCreate on a new file and
 * onUpgrade when the file's stored version is below DB_VERSION. Each create method returns one
 * CREATE TABLE IF NOT EXISTS or CREATE INDEX IF NOT EXISTS string, and onCreate runs them in turn.
 * onUpgrade applies its version steps in ascending order and then calls onCreate, which fills in
 * any table the steps dropped and leaves existing tables as they are.
 */
package com.bellelin.basdk.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Each instance serves one database file, chosen by dbName. Every file shares DB_VERSION, so
 * raising it upgrades each file opened through this class the next time that file is opened.
 */
public class BADB extends SQLiteOpenHelper {
    /**
     * Raising this value runs onUpgrade on existing files. A schema change must also get its own
     * oldVersion < N block there, because the CREATE TABLE IF NOT EXISTS statements in onCreate
     * leave tables that already exist untouched.
     */
    private static final int DB_VERSION = 5;
    public static final String TAG = "BADatabaseHelper";

    public BADB(Context context, String dbName) {
        // A null cursor factory gives the default cursor type. The file is not opened here; the
        // first getReadableDatabase or getWritableDatabase call opens it and runs onCreate or
        // onUpgrade as needed.
        super(context, dbName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All tables are created before the two indexes at the end, because CREATE INDEX needs its
        // table to exist. No table declares a foreign key, so the order of the tables among
        // themselves does not matter.
        db.execSQL(createAttachSQL());
        db.execSQL(createConfigSQL());
        db.execSQL(createDeptSQL());
        db.execSQL(createGroupingSQL());
        db.execSQL(createGroupMsgSQL());
        db.execSQL(createGroupSQL());
        db.execSQL(createMsgSQL());
        db.execSQL(createRecentSQL());
        db.execSQL(createRelationSQL());
        db.execSQL(createUserSQL());
        db.execSQL(createMeetingSql());
        db.execSQL(createCollectSQL());
        db.execSQL(createFriendInvitationSQL());
        db.execSQL(createAppSQL());
        db.execSQL(createIndexOnDept());
        db.execSQL(createIndexOnRelation());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Worked trace for a file at version 3: the MEMBERCOUNT step is skipped, six tables are
        // dropped, the user table gains the three EXTDATA columns, the relation ALTERs are
        // skipped, and onCreate recreates the six tables. For a file at version 4 nothing is
        // dropped and only the five ALTERs run.
        try {
            // For a version 1 file this ALTER runs first, and the < 4 block right after it then
            // drops the same groups table. The column therefore only lasts until onCreate makes
            // the table again, where MEMBERCOUNT is already declared.
            if (oldVersion < 2) {
                String sql = "ALTER TABLE " + BAProvider.Groups.Table_Name + " ADD COLUMN " + "MEMBERCOUNT" +
                        " INTEGER";
                db.execSQL(sql);
            }
            // Drop old tables; onCreate below recreates them
            if (oldVersion < 4) {
                // This is a plain DROP TABLE without IF EXISTS. If the table is already gone it
                // throws, and the catch below fails the whole upgrade, so no version is recorded.
                String sql = "DROP TABLE " + BAProvider.Groups.Table_Name;
                db.execSQL(sql);


                sql = "DROP TABLE " + BAProvider.GroupMSG.Table_Name;
                db.execSQL(sql);

                sql = "DROP TABLE " + BAProvider.Relation.Table_Name;
                db.execSQL(sql);

                // Dropping a table also drops its indexes, so index_parentid goes with this table
                // and index_type_parentid goes with the relation table. The CREATE INDEX
                // statements at the end of onCreate build both again.
                sql = "DROP TABLE " + BAProvider.Organize.Table_Name;
                db.execSQL(sql);

                sql = "DROP TABLE " + BAProvider.FriendGrouping.Table_Name;
                db.execSQL(sql);

                sql = "DROP TABLE " + BAProvider.Recent.Table_Name;
                db.execSQL(sql);

            }
            // New installs already get these columns from createUserSQL and createRelationSQL.
            // These ALTERs only bring older files level, and each one throws if the column or
            // table is not there in the state this point is reached. Below version 4 the relation
            // table was dropped above, and onCreate makes it again with these columns.
            if(oldVersion < 5) {
                // The user table is never dropped, so its rows survive every upgrade path.
                // Existing rows get NULL in each added column, since no DEFAULT is given.
                String sql = "ALTER TABLE " + BAProvider.User.Table_Name + " ADD COLUMN " + "EXTDATA" + " VARCHAR(256)";
                db.execSQL(sql);
                sql = "ALTER TABLE " + BAProvider.User.Table_Name + " ADD COLUMN " + "EXTDATA1" + " VARCHAR(256)";
                db.execSQL(sql);
                sql = "ALTER TABLE " + BAProvider.User.Table_Name + " ADD COLUMN " + "EXTDATA2" + " VARCHAR(256)";
                db.execSQL(sql);

                if (oldVersion == 4) {
                    // VARCHAR(256) here differs from the VARCHAR(50) in createRelationSQL. SQLite
                    // gives both TEXT affinity and enforces neither length, so stored values
                    // behave the same either way.
                    sql = "ALTER TABLE " + BAProvider.Relation.Table_Name + " ADD COLUMN " + "ExtData1" + " VARCHAR(256)";
                    db.execSQL(sql);
                    sql = "ALTER TABLE " + BAProvider.Relation.Table_Name + " ADD COLUMN " + "ExtData2" + " VARCHAR(256)";
                    db.execSQL(sql);
                }
            }
            // This runs last so the tables dropped above exist again. For tables that survived,
            // the CREATE IF NOT EXISTS statements do nothing, so columns added to a create method
            // later never reach an existing file without an ALTER of their own.
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so that SQLiteOpenHelper rolls the upgrade back and records no version; the
            // next open tries it again.
            throw e;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default SQLiteOpenHelper onDowngrade throws. Opening a file whose stored version is
        // above DB_VERSION therefore fails instead of migrating anything.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * _id is a caller-supplied string, not a rowid alias. A plain insert that reuses an existing
     * _id hits the primary key constraint unless the caller replaces the row or picks a conflict
     * algorithm.
     */
    private String createMsgSQL() {
        StringBuilder createSQL = new StringBuilder();
        createSQL.append("CREATE TABLE IF NOT EXISTS ");
        createSQL.append(BAProvider.Message.Table_Name);
        createSQL.append("(");
        createSQL.append("_id");
        createSQL.append(" VARCHAR(50) PRIMARY KEY,");
        createSQL.append("FROMID");
        createSQL.append(" VARCHAR(50),");
        // 发送者名称
        createSQL.append("SENDERNAME");
        createSQL.append(" VARCHAR(50),");
        // 接收者ID
        createSQL.append("TOID");
        createSQL.append(" VARCHAR(50),");
        // 接收者名称
        createSQL.append("TONAME");
        createSQL.append(" VARCHAR(50),");

        // 消息类型
        createSQL.append("TYPE");
        createSQL.append(" INTEGER,");
        createSQL.append("DATE");
        createSQL.append(" INTEGER,");
        // 消息状态
        createSQL.append("STATUS");
        createSQL.append(" INTEGER,");
        // 主题，也就是标题
        createSQL.append("SUBJECT");
        createSQL.append(" VARCHAR(50),");

        createSQL.append("SSID");
        createSQL.append(" VARCHAR(50),");

        createSQL.append("ISOPEN");
        createSQL.append(" VARCHAR(50),");

        //消息标志
        createSQL.append("FLAG");
        createSQL.append(" INTEGER,");

        //消息方向
        createSQL.append("DIRECTION");
        createSQL.append(" INTEGER,");

        // 扩展类型
        createSQL.append("EXTTYPE");
        createSQL.append(" VARCHAR(50),");

        createSQL.append("OPENDATE");
        createSQL.append(" INTEGER,");

        createSQL.append("DATAPATH");
        createSQL.append(" VARCHAR(100),");

        createSQL.append("EXTDATA");
        createSQL.append(" VARCHAR(200),");

        createSQL.append("SOURCEMSGID");
        createSQL.append(" VARCHAR(50),");

        createSQL.append("CONTENTTYPE");
        createSQL.append(" VARCHAR(20),");

        createSQL.append("ATTACHMENTS");
        createSQL.append(" VARCHAR(2000),");

        createSQL.append("BODY");
        createSQL.append(" VARCHAR(2000),");

        // APPCODE is the last column and has no trailing comma. Adding a column after it means
        // putting a comma back on this type string, or the statement will not parse.
        createSQL.append("APPCODE");
        createSQL.append(" VARCHAR(20)");

        createSQL.append(")");
        return createSQL.toString();
    }

    /**
     * Group message rows are keyed by a caller-supplied string _id. FLAG is VARCHAR here but
     * INTEGER in the message table, so values read from the two tables can come back as different
     * types.
     */
    private String createGroupMsgSQL() {
        StringBuilder createSQL = new StringBuilder();
        createSQL.append("CREATE TABLE IF NOT EXISTS ");
        createSQL.append(BAProvider.GroupMSG.Table_Name);
        createSQL.append("(");
        createSQL.append("_id");
        createSQL.append(" VARCHAR(50) PRIMARY KEY,");
        createSQL.append("FROMID");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("SENDERNAME");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("GROUPID");
        // COLLATE NOCASE makes comparisons on GROUPID, such as WHERE GROUPID = ?, ignore ASCII
        // letter case.
        createSQL.append(" VARCHAR(50) COLLATE NOCASE,");

        createSQL.append("TYPE");
        createSQL.append(" INTEGER,");
        createSQL.append("MSGFLAG");
        createSQL.append(" INTEGER,");
        createSQL.append("DATE");
        createSQL.append(" INTEGER,");
        createSQL.append("STATUS");
        createSQL.append(" INTEGER,");
        createSQL.append("SUBJECT");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("SSID");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("FLAG");
        createSQL.append(" VARCHAR(50),");
        //消息方向
        createSQL.append("DIRECTION");
        createSQL.append(" INTEGER,");

        createSQL.append("ISOPEN");
        createSQL.append(" VARCHAR(10),");

        createSQL.append("EXTTYPE");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("EXTDATA");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("OPENDATE");
        createSQL.append(" INTEGER,");

        //消息DataPath
        createSQL.append("DATAPATH");
        createSQL.append(" VARCHAR(50),");

        createSQL.append("CONTENTTYPE");
        createSQL.append(" VARCHAR(20),");

        createSQL.append("ATTACHMENTS");
        createSQL.append(" VARCHAR(2000),");

        createSQL.append("BODY");
        createSQL.append(" VARCHAR(2000)");

        createSQL.append(")");
        return createSQL.toString();
    }

    /**
     * _id uses NOCASE in its primary key, so two group ids that differ only in ASCII case collide
     * as one key. OWNERID compares the same way.
     */
    private String createGroupSQL() {
        StringBuilder createSQL = new StringBuilder();
        createSQL.append("CREATE TABLE IF NOT EXISTS ");
        createSQL.append(BAProvider.Groups.Table_Name);
        createSQL.append("(");
        createSQL.append("_id");
        createSQL.append(" VARCHAR(50) COLLATE NOCASE PRIMARY KEY,");
        createSQL.append("NAME");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("SSID");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("ITEMINDEX");
        createSQL.append(" INTEGER,");
        createSQL.append("TYPE");
        createSQL.append(" INTEGER,");
        createSQL.append("OWNERID");
        createSQL.append(" VARCHAR(50) COLLATE NOCASE,");
        createSQL.append("OWNERNAME");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("PIC");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("USERCOUNT");
        createSQL.append(" INTEGER,");
        // New installs get MEMBERCOUNT here, which matches the column the version 2 step in
        // onUpgrade adds.
        createSQL.append("MEMBERCOUNT");
        createSQL.append(" INTEGER,");
        createSQL.append("FLAG");
        createSQL.append(" INTEGER,");
        createSQL.append("VISITERACE");
        createSQL.append(" INTEGER,");
        createSQL.append("CREATEDATE");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("NOTE");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("DESC");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("TAG");
        createSQL.append(" VARCHAR(50)");
        createSQL.append(")");
        return createSQL.toString();
    }

    /**
     * _id is INTEGER PRIMARY KEY AUTOINCREMENT, an alias for rowid whose values SQLite does not
     * reuse even after rows are deleted. The string ID column is a separate field with no
     * constraint.
     */
    private String createAttachSQL() {
        StringBuilder createSQL = new StringBuilder();
        createSQL.append("CREATE TABLE IF NOT EXISTS ");
        createSQL.append(BAProvider.Attach.Table_Name);
        createSQL.append("(");
        createSQL.append("_id");
        createSQL.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        createSQL.append("ID");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("NAME");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("SIZE");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("HOST");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("MSGID");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("MSGTYPE");
        createSQL.append(" INTEGER,");
        createSQL.append("STATUS");
        createSQL.append(" INTEGER,");
        createSQL.append("EXTRA");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("TYPE");
        createSQL.append(" INTEGER,");
        createSQL.append("PATH");
        createSQL.append(" VARCHAR(50)");
        createSQL.append(")");
        return createSQL.toString();
    }

    /**
     * The table has no _id column. The composite key (ID, TYPE) allows one row per pair: the same
     * ID with TYPE 1 and with TYPE 2 gives two rows, while a replace on an existing pair
     * overwrites it. ID's NOCASE collation also applies to the key's uniqueness check.
     */
    private String createRecentSQL() {
        StringBuilder createRecentSQL = new StringBuilder();
        createRecentSQL.append("CREATE TABLE IF NOT EXISTS ");
        createRecentSQL.append(BAProvider.Recent.Table_Name);
        createRecentSQL.append("(");
        createRecentSQL.append("ID");
        createRecentSQL.append(" VARCHAR(50) COLLATE NOCASE,");
        createRecentSQL.append("TYPE");
        createRecentSQL.append(" INTEGER,");
        createRecentSQL.append("DATE");
        createRecentSQL.append(" INTEGER,");
        createRecentSQL.append("NAME");
        createRecentSQL.append(" VARCHAR(1000),");
        createRecentSQL.append("TOP");
        // Rows inserted without TOP get 0. The trailing comma and space here lead into the
        // table-level primary key clause that follows.
        createRecentSQL.append(" INTEGER default 0, ");

        createRecentSQL.append("primary key (");
        createRecentSQL.append("ID");
        createRecentSQL.append(",");
        createRecentSQL.append("TYPE");
        createRecentSQL.append(")");

        createRecentSQL.append(")");
        return createRecentSQL.toString();
    }

    /**
     * ITEMINDEX is declared VARCHAR, so it has TEXT affinity and sorts as text. With ORDER BY
     * ITEMINDEX, '10' comes before '9'.
     */
    private String createDeptSQL() {
        StringBuilder create = new StringBuilder();
        create.append("CREATE TABLE IF NOT EXISTS ");
        create.append(BAProvider.Organize.Table_Name);
        create.append("(");
        create.append("_id");
        create.append(" VARCHAR(50) PRIMARY KEY,");
        create.append("NAME");
        create.append(" VARCHAR(50),");
        create.append("ITEMINDEX");
        create.append(" VARCHAR(50),");
        create.append("PARENTID");
        create.append(" VARCHAR(50),");
        create.append("STYLE");
        create.append(" VARCHAR(50),");
        create.append("SAASID");
        create.append(" VARCHAR(50),");
        create.append("DATE");
        create.append(" INTEGER");
        create.append(")");
        return create.toString();
    }

    /**
     * Index names share one namespace across the whole SQLite file, so index_parentid must not be
     * reused for an index on another table. It serves lookups of rows by PARENTID.
     */
    private String createIndexOnDept(){
        StringBuilder create = new StringBuilder();
        create.append("CREATE INDEX IF NOT EXISTS index_parentid ON ");
        create.append(BAProvider.Organize.Table_Name);
        create.append("(");
        create.append("PARENTID");
        create.append(")");
        return create.toString();
    }

    /**
     * _id is a caller-supplied string key, and CREATEDATE is stored as text, not as an integer
     * timestamp.
     */
    private String createGroupingSQL() {
        StringBuilder createSQL = new StringBuilder();
        createSQL.append("CREATE TABLE IF NOT EXISTS ");
        createSQL.append(BAProvider.FriendGrouping.Table_Name);
        createSQL.append("(");
        createSQL.append("_id");
        createSQL.append(" VARCHAR(50) PRIMARY KEY,");
        createSQL.append("NAME");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("SAASID");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("CREATEDATE");
        createSQL.append(" VARCHAR(50)");
        createSQL.append(")");
        return createSQL.toString();
    }


    /**
     * _id is an AUTOINCREMENT rowid alias, and USERID is not unique. The same user can therefore
     * appear under several PARENTID and TYPE combinations.
     */
    private String createRelationSQL() {
        StringBuilder createSQL = new StringBuilder();
        createSQL.append("CREATE TABLE IF NOT EXISTS ");
        createSQL.append(BAProvider.Relation.Table_Name);
        createSQL.append("(");
        createSQL.append("_id");
        createSQL.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        createSQL.append("USERID");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("TYPE");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("PARENTID");
        createSQL.append(" VARCHAR(50) COLLATE NOCASE,");
        createSQL.append("ITEMINDEX");
        createSQL.append(" VARCHAR(50),");
        // ExtData1 and ExtData2 are also added by the version 5 step in onUpgrade for version 4
        // files. Both spellings must stay the same.
        createSQL.append("ExtData");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("ExtData1");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("ExtData2");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("SAASID");
        createSQL.append(" VARCHAR(50)");
        createSQL.append(")");
        return createSQL.toString();
    }

    /**
     * Column order matters here. The index serves WHERE PARENTID = ? and WHERE PARENTID = ? AND
     * TYPE = ?, but a filter on TYPE alone cannot use it, because TYPE is not the leading column.
     */
    private String createIndexOnRelation(){
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE INDEX IF NOT EXISTS index_type_parentid ON ");
        sql.append(BAProvider.Relation.Table_Name);
        sql.append("(");
        sql.append("PARENTID");
        sql.append(", ");
        sql.append("TYPE");
        sql.append(")");

        return sql.toString();
    }

    /**
     * EXTDATA, EXTDATA1 and EXTDATA2 must match the ALTERs in onUpgrade's < 5 block. On upgraded
     * files those ALTERs append the columns at the end, so column positions differ from new
     * installs; code that reads SELECT * by position would see different layouts.
     */
    private String createUserSQL() {
        StringBuilder createSQL = new StringBuilder();
        createSQL.append("CREATE TABLE IF NOT EXISTS ");
        createSQL.append(BAProvider.User.Table_Name);
        createSQL.append("(");
        createSQL.append("_id");
        createSQL.append(" VARCHAR(50) PRIMARY KEY,");
        createSQL.append("SEX");
        createSQL.append(" VARCHAR(10),");
        createSQL.append("PIC");
        createSQL.append(" VARCHAR(100),");
        createSQL.append("JOB");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("DEP");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("NAME");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("NOTE");
        createSQL.append(" VARCHAR(256),");
        createSQL.append("EMAIL");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("LOGIN");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("STATUS");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("NAMESP");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("MOBILE");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("OPHONE");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("SAASID");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("EXTDATA");
        createSQL.append(" VARCHAR(256),");
        createSQL.append("EXTDATA1");
        createSQL.append(" VARCHAR(256),");
        createSQL.append("EXTDATA2");
        createSQL.append(" VARCHAR(256),");
        createSQL.append("BIRTHDAY");
        createSQL.append(" INTEGER,");
        createSQL.append("NAMEALLSP");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("JOBNUMBER");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("ROOMNUMBER");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("SHORTNUMBER");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("USERSTATUS");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("LASTOFFDATE");
        createSQL.append(" VARCHAR(50),");
        createSQL.append("LEVEL");
        createSQL.append(" INTEGER");
        createSQL.append(")");
        return createSQL.toString();
    }

    //配置表
    private String createConfigSQL() {
        // Only _id is a key, and CONFIG_NAME is not UNIQUE. Nothing in the schema stops two rows
        // with the same name.
        StringBuilder create = new StringBuilder();
        create.append("CREATE TABLE IF NOT EXISTS ");
        create.append(BAProvider.Config.Table_Name);
        create.append("(");
        create.append("_id");
        create.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        create.append("CONFIG_NAME");
        create.append(" VARCHAR(50),");
        create.append("EXTRA");
        create.append(" VARCHAR(50),");
        create.append("CONFIG_VALUES");
        create.append(" VARCHAR(50)");
        create.append(")");
        return create.toString();
    }

    /**
     * Unlike the other tables, this one declares TEXT columns and a TEXT primary key ID. SQLite
     * gives TEXT and VARCHAR(n) the same affinity, so this is a difference of spelling only.
     */
    private String createMeetingSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append(BAProvider.Meeting.Table_Name);
        sql.append("(");
        sql.append("ID");
        sql.append(" TEXT PRIMARY KEY,");
        sql.append("RECEIVER");
        sql.append(" TEXT,");
        sql.append("SUBJECT");
        sql.append(" TEXT,");
        sql.append("EXTDATA");
        sql.append(" TEXT,");
        sql.append("CONTENTTYPE");
        sql.append(" TEXT,");
        sql.append("SENDERID");
        sql.append(" TEXT,");
        sql.append("SENDERNAME");
        sql.append(" TEXT,");
        sql.append("SENDERSSID");
        sql.append(" TEXT,");
        sql.append("STATUS");
        sql.append(" INTEGER,");
        sql.append("DATE");
        sql.append(" INTEGER,");
        sql.append("CMDNAME");
        sql.append(" TEXT,");
        sql.append("BODY");
        sql.append(" TEXT");
        sql.append(")");
        return sql.toString();
    }

    /**
     * ID is the caller-supplied primary key. CONTENT's VARCHAR(2000) is not enforced by SQLite, so
     * longer text is stored in full.
     */
    private String createCollectSQL(){
        StringBuilder create = new StringBuilder();
        create.append("CREATE TABLE IF NOT EXISTS ");
        create.append(BAProvider.Collect.Table_Name);
        create.append("(");
        create.append("ID");
        create.append(" VARCHAR(50) PRIMARY KEY,");
        create.append("SOURCE");
        create.append(" VARCHAR(50),");
        create.append("CONTENT");
        create.append(" VARCHAR(2000),");
        create.append("CREATEDATE");
        create.append(" VARCHAR(50),");
        create.append("SENDERID");
        create.append(" VARCHAR(50),");
        create.append("SENDNAME");
        create.append(" VARCHAR(50),");
        create.append("CONTENTTYPE");
        create.append(" VARCHAR(20)");
        create.append(")");
        return create.toString();
    }
    /**
     * INVITEID is the primary key, so a second row with the same invitation id conflicts. SASSID
     * and DERECTION must be used with exactly these spellings in queries.
     */
    private String createFriendInvitationSQL(){
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(BAProvider.FriendInvitation.Table_Name);
        sb.append("(");
        //邀请id
        sb.append("INVITEID");
        sb.append(" VARCHAR(50) PRIMARY KEY,");
        //被邀请用户id
        sb.append("USERID");
        sb.append(" VARCHAR(50),");
        //被邀请用户名称
        sb.append("USERNAME");
        sb.append(" VARCHAR(50),");

        sb.append("SASSID");
        sb.append(" VARCHAR(50),");

        sb.append("GROUPID");
        sb.append(" VARCHAR(50),");

        sb.append("OPERDATE");
        sb.append(" VARCHAR(50),");

        sb.append("STATUS");
        sb.append(" INTEGER,");

        sb.append("REASON");
        sb.append(" TEXT,");
        //方向
        sb.append("DERECTION");
        sb.append(" INTEGER,");
        //自己的描述
        sb.append("DESC");
        sb.append(" VARCHAR(200),");
        //好友邀请状态
        sb.append("STATE");
        sb.append(" INTEGER");
        sb.append(")");
        return sb.toString();
    }

    /**
     * ITEMINDEX is INTEGER here, so unlike the department table it sorts numerically. ID is the
     * caller-supplied primary key.
     */
    private String createAppSQL(){
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(BAProvider.APP.Table_Name);
        sb.append("(");
        sb.append("ID");
        sb.append(" VARCHAR(50) PRIMARY KEY,");

        sb.append("NAME");
        sb.append(" VARCHAR(50),");

        sb.append("ICON");
        sb.append(" VARCHAR(100),");

        sb.append("ITEMINDEX");
        sb.append(" INTEGER,");

        sb.append("URL");
        sb.append(" VARCHAR(100),");

        sb.append("SHOWINCHATLIST");
        sb.append(" INTEGER,");

        sb.append("CODE");
        sb.append(" VARCHAR(20)");
        sb.append(")");
        return sb.toString();
    }
}
