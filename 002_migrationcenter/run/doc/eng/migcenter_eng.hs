<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE helpset PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN" "helpset_2_0.dtd">
<helpset version="2.0">
  <title>Migration Center Help</title>
  <maps>
    <homeID>intro</homeID>
    <mapref location="migcenter_eng_map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>migcenter_eng_toc.xml</data>
  </view>
</helpset>
