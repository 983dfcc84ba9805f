/*
 * Directory-name String constants, implicitly public static final; values differ from the constant
 * names, for example BRAND holds "category" and CATEGORY holds "foodbig".
 */
package com.ixrivio.lightness.api.bean;

public interface FileTypeEnum {

    String UNKNOW = "unkonw";

    String CATEGORY = "foodbig"; //前台大的品类目录存放在这

    String CLASSIFY = "booktype";

    String PRODUCT = "food"; // 产品图片目录

    String PROD_ALBUM = "cookbook"; //相册图片直接存放的目录

    String BRAND = "category";
    String COOK_STEP = "cookstep";
    String LUNBO_ALBUM = "cookbookbig";
    String YANBAO_PROD = "yanbao";
    String VIDEO = "video";
    String PROMOTER_QRCODE = "qrcode";
    String USER_HEADER = "userheader";
}
