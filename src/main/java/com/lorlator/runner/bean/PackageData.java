/*
 * Records a package name, a display label and an installed flag; the one-argument constructor sets
 * only the name, leaving the label null and the flag false until their setters run.
 */
package com.lorlator.runner.bean;

public class PackageData
{
	/**
	 * 包名
	 * 
	 */
	private String packageName;
	/**
	 * 是否安装
	 */
	private boolean isInstalled;

	private String label;

	public PackageData()
	{
	}

	public PackageData(String packageName)
	{
		this.packageName = packageName;
	}

	public String getLabel()
	{
		return label;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public boolean isInstalled()
	{
		return isInstalled;
	}

	public void setInstalled(boolean isInstalled)
	{
		this.isInstalled = isInstalled;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}
}
