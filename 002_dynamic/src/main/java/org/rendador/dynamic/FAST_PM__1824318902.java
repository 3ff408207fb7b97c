/*
 * Loads a signed word from the stack segment at ESP + EAX + 640 into EDX, then subtracts -2 from
 * EDX, keeping only the flags. A short conditional jump with offset 8 then picks the next EIP from
 * the zero flag. Every computed value is kept in a local until the final step that can throw has
 * returned. The two catch blocks write back exactly the work of the instructions that completed
 * before the fault. getPositions maps every microcode entry to the byte offset where its
 * instruction ends.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1824318902 extends ProtectedModeTemplateBlock {

    public int execute(Processor aCpu) {
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(aCpu.ss);
        // The offset is ESP + EAX + 640; with ESP 0x2000 and EAX 0x10 it is 0x2290, read from SS.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, aCpu.esp), aCpu.eax), 640);
        int word;
        try {
            word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, address);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, aCpu.esp), aCpu.eax), 640);
            // Nothing is committed here: the faulting load is the block's first instruction, so
            // EIP keeps its entry value.
            aCpu.eip = aCpu.eip + 0;
            aCpu.handleProtectedModeException(e);
            return 3;
        }
        // Sign extension turns the word 0x8000 into -32768 and 0x0001 into 1. EDX is assigned only
        // on the commit paths.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word));
        Segment codeSegment = aCpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(aCpu.eip, 13);
        // The offset 8 also appears at index 16 of getMicrocodes.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
        int operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-2);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxValue, operand);
        // The zero flag holds when EDX equals -2, since -2 minus -2 is 0. For EDX 10 the
        // difference is 12 and the flag stays clear.
        boolean z1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            // With the load done, this jump step is the only one left that can fault. Its return
            // value becomes EIP on success.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(codeSegment, nextEip, jumpOffset, z1);
        } catch (ProcessorException e) {
            // The remaining flags are rebuilt from the same inputs as on the success path, because
            // the subtraction completed before the fault.
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxValue);
            boolean z2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand);
            boolean z3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean z4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
            boolean z5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean z6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            aCpu.setOverflowFlag(z6);
            aCpu.setSignFlag(z5);
            aCpu.setZeroFlag(z1);
            aCpu.setAuxiliaryCarryFlag(z4);
            aCpu.setParityFlag(z3);
            aCpu.setCarryFlag(z2);
            aCpu.edx = newEdx;
            // EIP advances 11 bytes, past the 8-byte load and the 3-byte subtraction, to the start
            // of the faulting jump.
            aCpu.eip = aCpu.eip + 11;
            aCpu.handleProtectedModeException(e);
            return 3;
        }
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxValue);
        boolean z2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand);
        boolean z3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean z4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
        boolean z5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean z6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
        // Memory addressing state is reset before the registers and flags are committed.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        aCpu.setOverflowFlag(z6);
        aCpu.setSignFlag(z5);
        aCpu.setZeroFlag(z1);
        aCpu.setAuxiliaryCarryFlag(z4);
        aCpu.setParityFlag(z3);
        aCpu.setCarryFlag(z2);
        aCpu.eip = targetEip;
        aCpu.edx = newEdx;
        return 3;
    }

    public int[] getMicrocodes() {
        int[] t = new int[18];
        t[0] = 5;
        t[1] = 311;
        t[2] = 307;
        t[3] = 229;
        t[4] = 640;
        t[5] = 9;
        t[6] = 530;
        t[7] = 209;
        t[8] = 0;
        t[9] = 220;
        t[10] = 168;
        t[11] = -2;
        t[12] = 16;
        t[13] = 167;
        t[14] = 2;
        t[15] = 8;
        t[16] = 8;
        t[17] = 23;
        return t;
    }

    public int getX86Length() {
          // The block spans 13 bytes, the last value in getPositions and the length passed to the
          // EIP update.
          return 13;
    }

    public int getX86Count() {
          return 3;
    }

    public int[] getPositions() {
        // Nine entries at 8, five at 11 and four at 13 give the end offsets of the load, the
        // subtraction and the jump.
        int[] s = new int[18];
        s[0] = 8;
        s[1] = 8;
        s[2] = 8;
        s[3] = 8;
        s[4] = 8;
        s[5] = 8;
        s[6] = 8;
        s[7] = 8;
        s[8] = 8;
        s[9] = 11;
        s[10] = 11;
        s[11] = 11;
        s[12] = 11;
        s[13] = 11;
        s[14] = 13;
        s[15] = 13;
        s[16] = 13;
        s[17] = 13;
        return s;
    }

}
