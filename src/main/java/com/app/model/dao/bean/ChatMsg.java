/*
 * Stores a chat message in table tb_chatmsg, adding a generated local id and an indexed lu_id to
 * MessageItemB's fields.
 */
package com.app.model.dao.bean;

import com.app.model.protocol.bean.MessageItemB;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_chatmsg")
public class ChatMsg extends MessageItemB
{
    /**
     * The database assigns this value on insert.
     */
    @DatabaseField(generatedId = true)
    public int lc_id;

    @DatabaseField(index = true)
    public int lu_id;

    /**
     * Without a DatabaseField annotation, ORMLite does not save this field.
     */
    public String receiver_uid;
}
