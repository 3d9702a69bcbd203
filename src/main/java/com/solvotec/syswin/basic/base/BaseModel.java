package com.solvotec.syswin.basic.base;

public abstract class BaseModel {
}
