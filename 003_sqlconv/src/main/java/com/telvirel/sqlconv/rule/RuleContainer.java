/*
 * Chooses which version-specific rule applies to a given database version. Each concrete container
 * declares its rules as inner classes whose names end in a version. getMatchedRule sorts them
 * newest first, picks the newest one not above the target version, and instantiates it by
 * reflection. It passes the rule the version at which the next newer rule takes over.
 */
package com.telvirel.sqlconv.rule;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class RuleContainer
{
	protected Logger mLogger = 
			Logger.getLogger(this.getClass());
	
	protected String mTitle;
	protected DbVersion mMaxDbVersion;
	protected SqlConvConstant.SqlType mSqlType;
	
	/**
	 * Orders classes by the version parsed from their simple names, newest first; equal versions
	 * compare as 0.
	 */
	private Comparator<Class> mComparator = new Comparator<Class>()
	{
		DbVersion o1Ver = null;
		DbVersion o2Ver = null;

		/** 정렬 순서는 내림차순 */
		public int compare(Class o1, Class o2)
		{
			o1Ver = RuleContainer.convertInnerClassName2Version(o1.getSimpleName());
			o2Ver = RuleContainer.convertInnerClassName2Version(o2.getSimpleName());

			if (o1Ver.compareTo(o2Ver) > 0)
			{
				return -1;
			}
			else if (o1Ver.compareTo(o2Ver) < 0)
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
	};
	
	protected abstract String getTitle_();

	protected abstract DbVersion getMaxDbVersion_();

	protected abstract SqlConvConstant.SqlType getSqlType_();
	
	/**
	 * The abstract getters run from this constructor, before any subclass field initializers, so
	 * they must not depend on subclass instance fields.
	 */
	public RuleContainer() throws AltiException
	{
		mTitle = this.getTitle_();
		mMaxDbVersion = this.getMaxDbVersion_();
		mSqlType = this.getSqlType_();
		
	}
	
	@SuppressWarnings("unchecked")
	public Rule getMatchedRule(DbVersion aDbVersion) throws AltiException
	{
		Rule ruleInstance = null;
		DbVersion nextDbVer = null;
		
		List<Class<?>> ruleList = new ArrayList<Class<?>>();
		// Every non-synthetic nested class is treated as a rule, and its name must carry a
		// version.
		for (Class c : this.getClass().getDeclaredClasses())
		{
			if (!c.isSynthetic())
			{
				ruleList.add(c);
			}
		}
		Collections.sort(ruleList, mComparator);
		
		if (mLogger.isDebugEnabled())
		{
			for (Class c : ruleList)
				mLogger.debug(c.getCanonicalName());
		}
		
		Class<?> selectedRule = null;
		int idx = 0;
		for (Class<?> aRule : ruleList)
		{
			DbVersion ruleMinVer = RuleContainer.convertInnerClassName2Version(aRule.getSimpleName()); 
			// The first class at or below aDbVersion in the descending list is the newest
			// applicable rule. Example: with rules 6.5.1.0.0 and 7.1.0.0.0 and maximum 7.3.0.0.0,
			// target 7.0.0.0.0 selects the 6.5.1 rule with next version 7.1.0.0.0. Target
			// 6.0.0.0.0 selects none, and null is returned.
			if (aDbVersion.compareTo(ruleMinVer) >= 0)
			{
				selectedRule = aRule;
				
				idx = ruleList.indexOf(aRule);
				nextDbVer = (idx == 0
						     ? mMaxDbVersion
						     : RuleContainer.convertInnerClassName2Version(ruleList.get(idx-1).getSimpleName() ));
				
				break;
			}
		}

		if (selectedRule != null)
		{
			Constructor<Rule> constr;
			try
			{
				// Rules are inner, non-static classes, so the enclosing container is the first
				// constructor argument; any reflection failure becomes an AltiException.
				constr =
						(Constructor<Rule>) selectedRule.getDeclaredConstructor(
								this.getClass(), 
								String.class, 
								SqlConvConstant.SqlType.class, 
								DbVersion.class);
				ruleInstance = constr.newInstance(this, this.mTitle, this.mSqlType, nextDbVer);
			}
			catch (Throwable e)
			{
				String msg = e.getMessage();
				mLogger.warn(msg);
				throw new AltiException(msg);
			}
		}

		return ruleInstance;
	}
	
	public boolean hasSupportedDbVersion(DbVersion aDbVersion)
	{
		// Returns true only when aDbVersion is strictly below the maximum version.
		return (mMaxDbVersion.compareTo(aDbVersion) > 0);
	}

	public static DbVersion convertInnerClassName2Version(String aClassName)
	{
		String clone = aClassName;
		// Versions are five single digits joined by underscores. Example: Rule_6_5_1_0_0 loses
		// 6_5_1_0_0, leaving the prefix Rule_. That prefix is then removed from the copy to give
		// 6_5_1_0_0, which becomes 6.5.1.0.0.
		aClassName = aClassName.replaceAll("[0-9]_[0-9]_[0-9]_[0-9]_[0-9]", "");
		clone = clone.replace(aClassName, "");
		clone = clone.replace('_', '.');
		
		return new DbVersion(clone);
	}
}
