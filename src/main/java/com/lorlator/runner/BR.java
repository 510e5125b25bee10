package com.lorlator.runner;

/**
 * The variable ids of the hand-written bindings, as the data binding compiler would list them;
 * the bindings use the numbers themselves.
 */
public class BR {
    public static final int _all = 0;
    public static final int accountBean = 1;
    public static final int adapter = 2;
    public static final int listAdapter = 2;
    public static final int alert = 4;
    public static final int clickListener = 10;
    public static final int onClickListener = 10;
    public static final int itemClickListener = 11;
    public static final int companyAdapter = 15;
    public static final int count = 16;
    public static final int expValue = 17;
    public static final int dialogData = 18;
    public static final int region = 19;
    public static final int errorNote = 20;
    public static final int errorLabel = 22;
    public static final int errorType = 25;
    public static final int goodsTypeText = 29;
    public static final int headerClicker = 30;
    public static final int cert = 32;
    public static final int presenter = 33;
    public static final int viewModel = 33;
    public static final int editable = 35;
    public static final int enabled = 36;
    public static final int label = 37;
    public static final int labelData = 37;
    public static final int largeSize = 38;
    public static final int loginData = 39;
    public static final int surveyVisible = 40;
    public static final int orderStatic = 41;
    public static final int message = 42;
    public static final int numText = 45;
    public static final int number = 46;
    public static final int bidOrder = 47;
    public static final int orderBean = 47;
    public static final int orderTypeText = 49;
    public static final int payStatus = 50;
    public static final int pickedType = 51;
    public static final int sku = 52;
    public static final int scanRecord = 55;
    public static final int record = 56;
    public static final int boolBind = 58;
    public static final int boolWrapper = 58;
    public static final int showSelect = 59;
    public static final int skill = 60;
    public static final int storeItemClickListener = 61;
    public static final int staticBean = 62;
    public static final int showStatic = 63;
    public static final int storeAdapter = 64;
    public static final int storeName = 65;
    public static final int secondItem = 66;
    public static final int firstItem = 67;
    public static final int thirdItem = 68;
    public static final int items = 69;
    public static final int project = 71;
    public static final int clickHandler = 72;
    public static final int title = 73;
    public static final int titleBean = 73;
    public static final int userBean = 76;
    public static final int userInfo = 77;
    public static final int text = 78;
    public static final int addressBean = 79;
}
