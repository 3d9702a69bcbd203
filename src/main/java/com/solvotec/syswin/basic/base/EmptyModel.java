package com.solvotec.syswin.basic.base;

public class EmptyModel extends BaseModel {
}
