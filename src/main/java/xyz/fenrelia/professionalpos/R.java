package xyz.fenrelia.professionalpos;

public final class R {
    private R() {}

    public static final class array {
        public static final int countable_units = 0x7f030000;
        public static final int uncountable_units = 0x7f030001;

        private array() {}
    }
    public static final class color {
        public static final int black = 0x7f060021;
        public static final int customerBackground = 0x7f06003d;
        public static final int ic_launcher_background = 0x7f06006e;
        public static final int lightPurple = 0x7f06006f;
        public static final int white = 0x7f060291;

        private color() {}
    }
    public static final class dimen {
        public static final int fab_margin = 0x7f070096;

        private dimen() {}
    }
    public static final class drawable {
        public static final int ic_baseline_add_circle_24 = 0x7f08009f;
        public static final int ic_baseline_check_circle_24 = 0x7f0800a0;
        public static final int ic_baseline_circle_background = 0x7f0800a1;
        public static final int ic_baseline_delete_24 = 0x7f0800a2;
        public static final int ic_baseline_delete_sweep_24 = 0x7f0800a3;
        public static final int ic_baseline_envelope_24 = 0x7f0800a4;
        public static final int ic_baseline_envelope_unread_24 = 0x7f0800a5;
        public static final int ic_baseline_face_24 = 0x7f0800a6;
        public static final int ic_baseline_flip_camera_android_24 = 0x7f0800a7;
        public static final int ic_baseline_menu_24 = 0x7f0800a8;
        public static final int ic_baseline_qr_code_scanner_24 = 0x7f0800a9;
        public static final int ic_baseline_red_circle = 0x7f0800aa;
        public static final int ic_baseline_remove_circle_24 = 0x7f0800ab;
        public static final int ic_baseline_scan_for_edit_stock = 0x7f0800ac;
        public static final int ic_baseline_scan_new_product = 0x7f0800ad;
        public static final int ic_baseline_search_24 = 0x7f0800ae;
        public static final int ic_baseline_share_24 = 0x7f0800af;
        public static final int ic_baseline_shopping_cart_checkout_24 = 0x7f0800b0;
        public static final int ic_baseline_warning_24 = 0x7f0800b1;
        public static final int ic_launcher_background = 0x7f0800b5;
        public static final int ic_launcher_foreground = 0x7f0800b6;
        public static final int ic_scan_product_for_sale = 0x7f0800be;
        public static final int logo = 0x7f0800c1;
        public static final int qrcode_link = 0x7f080109;
        public static final int rect_corner = 0x7f08010a;
        public static final int rounded_background_text = 0x7f08010b;
        public static final int rounded_corner = 0x7f08010c;
        public static final int rounded_red = 0x7f08010e;

        private drawable() {}
    }
    public static final class id {
        public static final int action_about = 0x7f090034;
        public static final int action_delete = 0x7f09003e;
        public static final int action_edit = 0x7f090040;
        public static final int action_input_product = 0x7f090042;
        public static final int action_product_list = 0x7f090048;
        public static final int action_receipt_list = 0x7f090049;
        public static final int action_remove_customer = 0x7f09004a;
        public static final int action_sales_report = 0x7f09004b;
        public static final int action_select = 0x7f09004c;
        public static final int action_select_new_customer = 0x7f09004d;
        public static final int action_settings = 0x7f09004e;
        public static final int action_share_product_csv = 0x7f09004f;
        public static final int barcodeInputLayout = 0x7f09006b;
        public static final int barcodePreview = 0x7f09006c;
        public static final int buttonCancel = 0x7f09007f;
        public static final int buttonCurrencyDecPointDown = 0x7f090080;
        public static final int buttonCurrencyDecPointUp = 0x7f090081;
        public static final int buttonCurrencyPreview = 0x7f090082;
        public static final int buttonCustomer = 0x7f090083;
        public static final int buttonDelete = 0x7f090084;
        public static final int buttonDialogCancel = 0x7f090085;
        public static final int buttonDialogSave = 0x7f090086;
        public static final int buttonGenBarcodeBulk = 0x7f090087;
        public static final int buttonGenBarcodePackaging = 0x7f090088;
        public static final int buttonInputStock = 0x7f090089;
        public static final int buttonNext = 0x7f09008a;
        public static final int buttonOk = 0x7f09008b;
        public static final int buttonPickADate = 0x7f09008d;
        public static final int buttonPurchase = 0x7f09008e;
        public static final int buttonRemove = 0x7f09008f;
        public static final int buttonReturn = 0x7f090090;
        public static final int buttonSave = 0x7f090091;
        public static final int buttonSharePrice = 0x7f090092;
        public static final int buttonShareReceipt = 0x7f090093;
        public static final int buttonStockOpname = 0x7f090094;
        public static final int buttonUnit = 0x7f090095;
        public static final int cameraSurfaceView = 0x7f090098;
        public static final int change = 0x7f0900a6;
        public static final int currencyLabel1 = 0x7f0900be;
        public static final int currencyLabel2 = 0x7f0900bf;
        public static final int dailyReportLastSevenDaysItem = 0x7f0900c4;
        public static final int dataInputLayout = 0x7f0900c6;
        public static final int dataShoppingCart = 0x7f0900c7;
        public static final int editCurrencyLabel = 0x7f0900e9;
        public static final int editTextCoGS = 0x7f0900ea;
        public static final int editTextCustomerName = 0x7f0900eb;
        public static final int editTextItemCode = 0x7f0900ec;
        public static final int editTextItemName = 0x7f0900ed;
        public static final int editTextPaymentMethod = 0x7f0900ee;
        public static final int editTextPhoneNumber = 0x7f0900ef;
        public static final int editTextPrice = 0x7f0900f0;
        public static final int editTextPurchase = 0x7f0900f1;
        public static final int editTextQTY = 0x7f0900f2;
        public static final int editTextQueries = 0x7f0900f3;
        public static final int editTextShopName = 0x7f0900f4;
        public static final int editTextStartNumber = 0x7f0900f5;
        public static final int editTextSubtitle = 0x7f0900f6;
        public static final int explainationLayout = 0x7f090102;
        public static final int floatingActionButtonCheckOut = 0x7f090110;
        public static final int floatingActionButtonClearCart = 0x7f090111;
        public static final int floatingActionButtonFlipCam = 0x7f090112;
        public static final int floatingActionButtonGoToPOS = 0x7f090113;
        public static final int floatingActionButtonInputProduct = 0x7f090114;
        public static final int floatingActionButtonManualSelect = 0x7f090115;
        public static final int floatingActionButtonShareInvoice = 0x7f090116;
        public static final int floatingActionButtonStockOpname = 0x7f090117;
        public static final int floatingActionButtonSwitchToAddStock = 0x7f090118;
        public static final int floatingActionButtonSwitchToEditStock = 0x7f090119;
        public static final int imageButtonDec = 0x7f090134;
        public static final int imageButtonEdit = 0x7f090135;
        public static final int imageButtonInc = 0x7f090136;
        public static final int imageButtonMessage = 0x7f090137;
        public static final int imageButtonPL = 0x7f090138;
        public static final int imageButtonScanAddStock = 0x7f090139;
        public static final int imageButtonScanEditStock = 0x7f09013a;
        public static final int imageButtonSelectCustomer = 0x7f09013b;
        public static final int imageViewBarcode = 0x7f09013c;
        public static final int itemPriceLayout = 0x7f090147;
        public static final int labelStock = 0x7f09014b;
        public static final int layoutInformation = 0x7f09014e;
        public static final int linearLayout = 0x7f090156;
        public static final int linearLayoutAdditionalButtons = 0x7f090157;
        public static final int linearLayoutHeader = 0x7f090158;
        public static final int purchase = 0x7f0901c6;
        public static final int purchasingLayout = 0x7f0901c7;
        public static final int receiptTitleLayout = 0x7f0901ca;
        public static final int recyclerViewItems = 0x7f0901cc;
        public static final int reportByProductThisMonth = 0x7f0901cd;
        public static final int reportByProductThisYear = 0x7f0901ce;
        public static final int reportByProductToday = 0x7f0901cf;
        public static final int reportByReceiptThisMonth = 0x7f0901d0;
        public static final int reportByReceiptThisYear = 0x7f0901d1;
        public static final int reportByReceiptToday = 0x7f0901d2;
        public static final int reportList = 0x7f0901d3;
        public static final int rowLayout = 0x7f0901da;
        public static final int scannedLayout = 0x7f0901e0;
        public static final int seekBarCodeLength = 0x7f090200;
        public static final int subtotalLabel = 0x7f09022a;
        public static final int summaryLayout = 0x7f09022b;
        public static final int surfaceViewCam = 0x7f09022d;
        public static final int tableLayout = 0x7f09022f;
        public static final int tableLayout2 = 0x7f090230;
        public static final int textBulkCodeLength = 0x7f090240;
        public static final int textLabel1 = 0x7f090242;
        public static final int textLabel2 = 0x7f090243;
        public static final int textLabel3 = 0x7f090244;
        public static final int textLabel4 = 0x7f090245;
        public static final int textLabel5 = 0x7f090246;
        public static final int textLabelFloatingBarcode = 0x7f090247;
        public static final int textView = 0x7f09024c;
        public static final int textViewActivityTitle = 0x7f09024d;
        public static final int textViewAdditionalStock = 0x7f09024e;
        public static final int textViewBarcode = 0x7f09024f;
        public static final int textViewBottomConfirmation = 0x7f090250;
        public static final int textViewChange = 0x7f090251;
        public static final int textViewCode = 0x7f090252;
        public static final int textViewCodeNumber = 0x7f090253;
        public static final int textViewConfirmationTitle = 0x7f090254;
        public static final int textViewCustomerDialogTitle = 0x7f090255;
        public static final int textViewCustomerInfo = 0x7f090256;
        public static final int textViewCustomerName = 0x7f090257;
        public static final int textViewCustomerNameTitle = 0x7f090258;
        public static final int textViewCustomerPhone = 0x7f090259;
        public static final int textViewDate = 0x7f09025a;
        public static final int textViewFinalGoCS = 0x7f09025b;
        public static final int textViewFinalPrice = 0x7f09025c;
        public static final int textViewFinalProfitMargin = 0x7f09025d;
        public static final int textViewFinalStock = 0x7f09025e;
        public static final int textViewGOCS = 0x7f09025f;
        public static final int textViewGoCS = 0x7f090260;
        public static final int textViewInitialStock = 0x7f090261;
        public static final int textViewItem = 0x7f090262;
        public static final int textViewItemCode = 0x7f090263;
        public static final int textViewMargin = 0x7f090264;
        public static final int textViewName = 0x7f090265;
        public static final int textViewNo = 0x7f090266;
        public static final int textViewPhoneNumberTitle = 0x7f090267;
        public static final int textViewPrice = 0x7f090268;
        public static final int textViewPriceLabel = 0x7f090269;
        public static final int textViewPricePerUnit = 0x7f09026a;
        public static final int textViewProductName = 0x7f09026b;
        public static final int textViewProfit = 0x7f09026c;
        public static final int textViewProlog = 0x7f09026d;
        public static final int textViewPurchasingTitle = 0x7f09026e;
        public static final int textViewQTY = 0x7f09026f;
        public static final int textViewReceiptNumber = 0x7f090270;
        public static final int textViewSales = 0x7f090271;
        public static final int textViewStock = 0x7f090272;
        public static final int textViewSubTotal = 0x7f090273;
        public static final int textViewTitle = 0x7f090274;
        public static final int textViewTotalGOCS = 0x7f090275;
        public static final int textViewTotalItem = 0x7f090276;
        public static final int textViewTotalPrice = 0x7f090277;
        public static final int textViewTotalProfit = 0x7f090278;
        public static final int textViewTotalSales = 0x7f090279;
        public static final int textViewUnit = 0x7f09027a;
        public static final int titleLayout = 0x7f090287;
        public static final int toolbar = 0x7f09028a;
        public static final int totalItem = 0x7f09028d;
        public static final int totalPrice = 0x7f09028e;
        public static final int welcomeTextView = 0x7f0902a6;

        private id() {}
    }
    public static final class layout {
        public static final int activity_about = 0x7f0c001c;
        public static final int activity_add_new_product = 0x7f0c001d;
        public static final int activity_posactivity = 0x7f0c001e;
        public static final int activity_register = 0x7f0c001f;
        public static final int activity_sales_report = 0x7f0c0020;
        public static final int activity_scan_new_product = 0x7f0c0021;
        public static final int activity_scan_stock = 0x7f0c0022;
        public static final int activity_select_by_time = 0x7f0c0023;
        public static final int activity_select_product = 0x7f0c0024;
        public static final int chart_item = 0x7f0c002b;
        public static final int dialog_cart_item_edit = 0x7f0c003c;
        public static final int dialog_new_customer = 0x7f0c003d;
        public static final int dialog_product_adding = 0x7f0c003e;
        public static final int dialog_purchasing_confirmation = 0x7f0c003f;
        public static final int item_customer = 0x7f0c0041;
        public static final int item_select = 0x7f0c0042;
        public static final int product_sales_report_item = 0x7f0c0087;
        public static final int product_stock_item = 0x7f0c0088;
        public static final int receipt_item = 0x7f0c0089;
        public static final int receipt_report_item = 0x7f0c008a;

        private layout() {}
    }
    public static final class menu {
        public static final int customer_button_menu = 0x7f0e0000;
        public static final int item_longclick_menu = 0x7f0e0001;
        public static final int menu_main = 0x7f0e0002;
        public static final int menu_report = 0x7f0e0003;

        private menu() {}
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        public static final int ic_launcher_round = 0x7f0f0002;

        private mipmap() {}
    }
    public static final class string {
        public static final int _1_5_l = 0x7f120000;
        public static final int about = 0x7f12001c;
        public static final int action_settings = 0x7f12001d;
        public static final int add_new_product_title = 0x7f12001e;
        public static final int additional_stock = 0x7f12001f;
        public static final int app_name = 0x7f120021;
        public static final int asking_for_close_the_app = 0x7f120023;
        public static final int available = 0x7f120024;
        public static final int back = 0x7f120025;
        public static final int barcode_input_title = 0x7f120026;
        public static final int bulk_cooking_oil = 0x7f12002d;
        public static final int bulk_product_code_length = 0x7f12002e;
        public static final int by_receipt_this_month = 0x7f12002f;
        public static final int by_receipt_this_year = 0x7f120030;
        public static final int by_receipt_today = 0x7f120031;
        public static final int cancel = 0x7f120032;
        public static final int cant_print = 0x7f120033;
        public static final int cant_remove_printed_item = 0x7f120034;
        public static final int change = 0x7f120036;
        public static final int clear_cart_confirmation = 0x7f12003a;
        public static final int close = 0x7f12003c;
        public static final int colon = 0x7f12003d;
        public static final int confirmation_purchase = 0x7f120050;
        public static final int confirmation_title = 0x7f120051;
        public static final int connection_is_broken = 0x7f120052;
        public static final int createdAt = 0x7f120053;
        public static final int currency_setting = 0x7f120054;
        public static final int customer_name = 0x7f120055;
        public static final int customer_name_and_phone_filter = 0x7f120056;
        public static final int daily_report_last_seven_days = 0x7f120057;
        public static final int date = 0x7f120058;
        public static final int default_web_client_id = 0x7f120059;
        public static final int delete = 0x7f12005a;
        public static final int delete_product_confirmation = 0x7f12005b;
        public static final int do_u_wanna_back_to_scan = 0x7f12005c;
        public static final int edit = 0x7f12005d;
        public static final int edit_customer_title = 0x7f12005e;
        public static final int edit_item_title = 0x7f12005f;
        public static final int edit_product = 0x7f120060;
        public static final int error_delete_customer = 0x7f120062;
        public static final int error_title = 0x7f120064;
        public static final int final_gocs = 0x7f120069;
        public static final int final_price = 0x7f12006a;
        public static final int final_profit_margin = 0x7f12006b;
        public static final int final_stock = 0x7f12006c;
        public static final int flip = 0x7f12006d;
        public static final int flip_cam_confirmation = 0x7f12006e;
        public static final int gcm_defaultSenderId = 0x7f12006f;
        public static final int generate_product_code_bulk = 0x7f120070;
        public static final int generate_product_code_packaging = 0x7f120071;
        public static final int gocs = 0x7f120072;
        public static final int google_api_key = 0x7f120073;
        public static final int google_app_id = 0x7f120074;
        public static final int google_crash_reporting_api_key = 0x7f120075;
        public static final int google_storage_bucket = 0x7f120076;
        public static final int has_been_changed = 0x7f120077;
        public static final int information_title = 0x7f12007a;
        public static final int initial_receipt_number_desc = 0x7f12007b;
        public static final int initial_stock = 0x7f12007c;
        public static final int input_customer_name = 0x7f12007d;
        public static final int input_new_customer_title = 0x7f12007e;
        public static final int input_product = 0x7f12007f;
        public static final int input_stock = 0x7f120080;
        public static final int invoice_title = 0x7f120081;
        public static final int item_code = 0x7f120082;
        public static final int item_detail_title = 0x7f120083;
        public static final int item_gocs = 0x7f120084;
        public static final int item_name = 0x7f120085;
        public static final int load_receipt_confirmation = 0x7f120087;
        public static final int margin = 0x7f120093;
        public static final int minimum_price = 0x7f1200aa;
        public static final int next = 0x7f1200eb;
        public static final int no_stock = 0x7f1200ec;
        public static final int number = 0x7f1200ed;
        public static final int payment_method = 0x7f1200f3;
        public static final int permission_denied = 0x7f1200f4;
        public static final int phone_number = 0x7f1200f5;
        public static final int previous = 0x7f1200f6;
        public static final int price = 0x7f1200f7;
        public static final int print = 0x7f1200f8;
        public static final int printedAt = 0x7f1200f9;
        public static final int productCoGS = 0x7f1200fa;
        public static final int product_list = 0x7f1200fb;
        public static final int product_name_title = 0x7f1200fc;
        public static final int product_price = 0x7f1200fd;
        public static final int product_sales_report_today = 0x7f1200fe;
        public static final int profit = 0x7f1200ff;
        public static final int profit_margin = 0x7f120100;
        public static final int project_id = 0x7f120101;
        public static final int purchase = 0x7f120102;
        public static final int purchase_product_title = 0x7f120103;
        public static final int purchasing_title = 0x7f120104;
        public static final int qty = 0x7f120105;
        public static final int receipt_initial_number = 0x7f120106;
        public static final int receipt_list = 0x7f120107;
        public static final int register = 0x7f120108;
        public static final int registration = 0x7f120109;
        public static final int registration_confirmation = 0x7f12010a;
        public static final int registration_info = 0x7f12010b;
        public static final int remove = 0x7f12010c;
        public static final int remove_customer = 0x7f12010d;
        public static final int remove_unreferenced_customers_confirmation = 0x7f12010e;
        public static final int report_by_product_this_month = 0x7f12010f;
        public static final int report_by_product_this_year = 0x7f120110;
        public static final int report_by_product_today = 0x7f120111;
        public static final int sales = 0x7f120112;
        public static final int sales_report = 0x7f120113;
        public static final int sample_number = 0x7f120114;
        public static final int sample_phone_number = 0x7f120115;
        public static final int save = 0x7f120116;
        public static final int scan_new_product_explanation = 0x7f120117;
        public static final int scan_product_guide = 0x7f120118;
        public static final int scan_stock_explanation = 0x7f120119;
        public static final int scan_to_download = 0x7f12011a;
        public static final int select = 0x7f12011f;
        public static final int select_customer_title = 0x7f120120;
        public static final int select_item_title = 0x7f120121;
        public static final int select_new_customer = 0x7f120122;
        public static final int share_product_csv = 0x7f120123;
        public static final int share_receipt = 0x7f120124;
        public static final int share_title = 0x7f120125;
        public static final int shop_name = 0x7f120126;
        public static final int shop_name_desc = 0x7f120127;
        public static final int stock = 0x7f12012a;
        public static final int stock_opname = 0x7f12012b;
        public static final int stock_setting = 0x7f12012c;
        public static final int subitle = 0x7f12012d;
        public static final int subtitle_desc = 0x7f12012e;
        public static final int subtotal = 0x7f12012f;
        public static final int total = 0x7f120130;
        public static final int total_item = 0x7f120131;
        public static final int total_price = 0x7f120132;
        public static final int transfer_account = 0x7f120133;
        public static final int transfer_explanation = 0x7f120134;
        public static final int type_product_name = 0x7f120135;
        public static final int unit = 0x7f120136;
        public static final int unknown_receipt = 0x7f120137;
        public static final int unregistered_good = 0x7f120138;
        public static final int warning_title = 0x7f120139;
        public static final int welcome_title = 0x7f12013a;
        public static final int yes = 0x7f12013b;

        private string() {}
    }
    public static final class style {
        public static final int Base_Theme_ProfessionalPOS = 0x7f130072;
        public static final int TextAppearance_Customer = 0x7f1301ce;
        public static final int Theme_ProfessionalPOS = 0x7f130279;

        private style() {}
    }
    public static final class xml {
        public static final int backup_rules = 0x7f150000;
        public static final int data_extraction_rules = 0x7f150001;
        public static final int fileprovider = 0x7f150002;

        private xml() {}
    }
}
