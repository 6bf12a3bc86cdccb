/*
 * Stores a chat user in table tb_chatuser, keyed by lu_id, with an indexed last_time and an unread
 * count that both start at zero.
 */
package com.app.model.dao.bean;

import com.app.model.protocol.bean.MessageUserB;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_chatuser")
public class ChatUser extends MessageUserB
{
    /**
     * Because this is id rather than generatedId, the code must set lu_id before saving.
     */
    @DatabaseField(id = true)
    public int lu_id;

    @DatabaseField(index = true)
    public int last_time = 0;

    @DatabaseField
    public int unReadCount = 0;
}
