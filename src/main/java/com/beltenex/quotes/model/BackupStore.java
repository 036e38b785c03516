/*
 * Keeps a list of backups that starts empty, plus a current backup that stays null until
 * setCurrent is called. getBackups returns the live list itself, so changes callers make to it
 * change the store.
 */
package com.beltenex.quotes.model;

import java.util.ArrayList;

public class BackupStore
{
	private Backup current;
	private ArrayList<Backup> backups;


	public BackupStore()
	{
		backups = new ArrayList<Backup>();
	}


	public ArrayList<Backup> getBackups()
	{
		return backups;
	}


	public Backup getCurrent()
	{
		return current;
	}


	public void setCurrent(final Backup current)
	{
		this.current = current;
	}
}
