package jp.co.d3p.edf3m;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int glview=0x7f050001;
        public static final int layout_base=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int bgm1_b=0x7f040000;
        public static final int bgm2_b=0x7f040001;
        public static final int bgm3_b=0x7f040002;
        public static final int bgm4_b=0x7f040003;
        public static final int ending_b=0x7f040004;
        public static final int enm1=0x7f040005;
        public static final int enm12=0x7f040006;
        public static final int enm13=0x7f040007;
        public static final int enm14=0x7f040008;
        public static final int enm2=0x7f040009;
        public static final int enm3=0x7f04000a;
        public static final int enm4=0x7f04000b;
        public static final int enm5=0x7f04000c;
        public static final int enm6=0x7f04000d;
        public static final int menu1=0x7f04000e;
        public static final int menu2=0x7f04000f;
        public static final int mission_b=0x7f040010;
        public static final int se10=0x7f040011;
        public static final int se11=0x7f040012;
        public static final int se12=0x7f040013;
        public static final int se13=0x7f040014;
        public static final int se14=0x7f040015;
        public static final int se15=0x7f040016;
        public static final int se16=0x7f040017;
        public static final int se17_a=0x7f040018;
        public static final int se17_b=0x7f040019;
        public static final int se18_a=0x7f04001a;
        public static final int se18_b=0x7f04001b;
        public static final int se19=0x7f04001c;
        public static final int se2=0x7f04001d;
        public static final int se3=0x7f04001e;
        public static final int se4=0x7f04001f;
        public static final int se5=0x7f040020;
        public static final int se6=0x7f040021;
        public static final int se7=0x7f040022;
        public static final int se8=0x7f040023;
        public static final int se9=0x7f040024;
        public static final int title_b=0x7f040025;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int currentlocale=0x7f070001;
    }
}
