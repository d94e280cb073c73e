package app.dao.impl;

import collections.KeyLookup;

import common.NoValue;

import database.SqlDatabase;

import functions.DatabaseAction;

/**
 * Runs one TemplateDao loader against the stored database. arg0 must be the KeyLookup to fill.
 */
public final class PrefetchTask implements DatabaseAction {

    // 0: loads stickers, otherwise: loads text boxes
    public final int kind;
    public final TemplateDao dao;
    public final SqlDatabase database;
    public PrefetchTask(TemplateDao dao, SqlDatabase database, int kind) {
        this.kind = kind; this.dao = dao; this.database = database;
    }
    @Override
    public Object invoke(Object arg0) {
        switch (this.kind) {
            case 0:
                this.dao.loadStickers(this.database, (KeyLookup) arg0);
                break;
            default:
                this.dao.loadTextBoxes(this.database, (KeyLookup) arg0);
                break;
        }
        // Returns NoValue.INSTANCE because loading only fills arg0.
        return NoValue.INSTANCE;
    }
}
