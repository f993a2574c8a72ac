package com.priritro.mydrawuguesseng;

import android.database.Cursor;

// Queries on the drawings of DataBaseHelper.dbn.
public class DbProFun {

    // Puts the ordered ids of that AppUID's drawings in TWord.idCursor and returns their count.
    public int reqCountOfAppUID(String appUID) {
        if (TWord.idCursor != null) {
            TWord.idCursor.close();
        }
        TWord.idCursor = DataBaseHelper.dbn.rawQuery(
                "SELECT _id FROM DrawFile WHERE AppUID=? ORDER BY _id", new String[] {appUID});
        return TWord.idCursor.getCount();
    }

    // answer, source type, author and file name of a drawing, on its row
    public Cursor reqIndexofAppUID(int id) {
        Cursor c = DataBaseHelper.dbn.rawQuery(
                "SELECT Answer, SourceType, Author, FileName FROM DrawFile WHERE _id=?",
                new String[] {String.valueOf(id)});
        c.moveToFirst();
        return c;
    }

    // the Chinese definition of a drawing's answer
    public String reqIndexofDefAppUID(int id) {
        Cursor c = DataBaseHelper.dbn.rawQuery("SELECT Definition FROM DrawFile WHERE _id=?",
                new String[] {String.valueOf(id)});
        String def = c.moveToFirst() ? c.getString(0) : "";
        c.close();
        return def;
    }
}
