package com.selrenix.easynotes;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int backgroundDark=0x7f05001d;

    public static int ic_launcher_background=0x7f050036;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background=0x7f070060;

    public static int ic_launcher_foreground=0x7f070061;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f0c0000;

    public static int ic_launcher_foreground=0x7f0c0001;

    public static int ic_launcher_round=0x7f0c0002;
  }

  public static final class string {
    private string() {}

    public static int app_name=0x7f0d001c;
  }

  public static final class style {
    private style() {}

    public static int Theme_EasyNotes=0x7f0e0114;

    public static int Theme_EasySplash=0x7f0e0115;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules=0x7f100000;

    public static int data_extraction_rules=0x7f100001;
  }
}
