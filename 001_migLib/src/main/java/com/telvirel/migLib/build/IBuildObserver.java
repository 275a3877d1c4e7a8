package com.telvirel.migLib.build;

import com.telvirel.migLib.dbObjModel.Dom;

/******************************************************************************
 * [UIT] Observer Design Pattern 적용을 위한 Interface
 *****************************************************************************/
public interface IBuildObserver
{
    /*********************************************************
     * [UIT] Observer Design Pattern의 Object에 대한 Update 함수
     ********************************************************/
    public void update(Dom aDom, String aMessage);
}
