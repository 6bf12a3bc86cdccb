package com.app.model.entity;

import java.io.Serializable;

/**
 * 所有实体对象的基类
 */
public abstract class BaseModel implements Serializable {

}
