/*
 * Runs one fixed stretch of 32-bit protected-mode x86 code as a single straight-line Java method:
 * five stack pushes, a dword load from a fixed data-segment address, register moves, a decrement,
 * a subtraction, and a short conditional jump driven by the subtraction's flags. execute keeps
 * register, flag and EIP values in locals and copies them into the Processor only on its final
 * path, or in a catch block once a step has faulted. Each catch block writes back the registers
 * reached before the faulting step, advances EIP by that step's byte offset and passes the
 * ProcessorException to handleProtectedModeException. The four getters describe the same block: 25
 * bytes, 12 instructions, and 35 paired microcode and position entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1975971261 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns x86count, both the normal end and each fault exit, so the caller is
     * always told 12 instructions ran even when execution stopped at a fault.
     */
    public int execute(Processor processor)
    {

        int x86count = 12;

        // SS is read once, and the same segment is used for every push and for every ESP
        // adjustment below.
        Segment seg_ss_0 = processor.ss;
        int reg0_32_1 = processor.ebx;
        // Each load helper is handed the register value just read, and its result is what gets
        // pushed or moved, so the helper, not the raw field, defines the value used.
        int reg0_32_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0_32_1);
        int esp_32_3 = processor.esp;
        int esp_32_4 = esp_32_3;
        // The first push writes at the ESP read above, before any ESP helper has run; the later
        // pushes first pass ESP through the PUSH helper and then write at the result.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_ss_0, reg0_32_2, esp_32_4);
        } catch(ProcessorException x86e) {
            // A fault on the first push leaves every register as it was and adds 0 to EIP, so the
            // exception is reported at the block's first byte.
            processor.eip += 0;
            processor.handleProtectedModeException(x86e);
            return x86count;
        }
        // Each later push follows the same chain: the previous push's ESP feeds esp_nef_PUSH, and
        // the result is both the write address and the value committed on a fault.
        int reg0_32_6 = processor.ecx;
        int reg0_32_7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0_32_6);
        int esp_32_5 = esp_32_4;
        int esp_32_8 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss_0, esp_32_5);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_ss_0, reg0_32_7, esp_32_8);
        } catch(ProcessorException x86e) {
            // On a fault in this push, ESP is set to the value computed for this push, and EIP
            // moves 1 byte, the length of the one push already done.
            processor.esp = esp_32_8;
            processor.eip += 1;
            processor.handleProtectedModeException(x86e);
            return x86count;
        }
        int reg0_32_11 = processor.esi;
        int reg0_32_12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_32_11);
        int esp_32_9 = esp_32_8;
        int esp_32_13 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss_0, esp_32_9);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_ss_0, reg0_32_12, esp_32_13);
        } catch(ProcessorException x86e) {
            // The EIP offsets 2, 3 and 4 in this and the next two handlers grow by one per push,
            // one byte each.
            processor.esp = esp_32_13;
            processor.eip += 2;
            processor.handleProtectedModeException(x86e);
            return x86count;
        }
        int reg0_32_16 = processor.edi;
        int reg0_32_17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0_32_16);
        int esp_32_10 = esp_32_13;
        int esp_32_18 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss_0, esp_32_10);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_ss_0, reg0_32_17, esp_32_18);
        } catch(ProcessorException x86e) {
            processor.esp = esp_32_18;
            processor.eip += 3;
            processor.handleProtectedModeException(x86e);
            return x86count;
        }
        int reg0_32_21 = processor.ebp;
        int reg0_32_22 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg0_32_21);
        int esp_32_14 = esp_32_18;
        int esp_32_23 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss_0, esp_32_14);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_ss_0, reg0_32_22, esp_32_23);
        } catch(ProcessorException x86e) {
            processor.esp = esp_32_23;
            processor.eip += 4;
            processor.handleProtectedModeException(x86e);
            return x86count;
        }
        // The DS load feeds a fixed effective address: the immediate 2043812 is combined with the
        // base 0 by the ADDR_ID helper.
        Segment seg_ds_26 = processor.ds;
        Segment seg0_27 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg_ds_26);
        int reg0_preadd0_immediate_26 = 0;
        int reg0_32_26 = 2043812;
        int addr0_28 = reg0_preadd0_immediate_26;
        int addr0_29 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_28, reg0_32_26);
        int reg0_32_29;
        try {
            reg0_32_29 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_27, addr0_29);
        } catch(ProcessorException x86e) {
            // When the DS load faults, this handler rebuilds ECX from EDX, ESP by one more push
            // step, and ESI from EAX, then stores them. The address recomputation here does not
            // reach the processor.
            int reg0_32_32;
            int reg0_32_33 = processor.edx;
            reg0_32_32 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_32_33);
            int reg0_32_34 = reg0_32_32;
            int reg0_32_35 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_32_34);
            int reg0_32_30;
            int esp_32_24 = esp_32_23;
            int esp_32_31 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss_0, esp_32_24);
            int reg0_32_36;
            int reg0_32_37 = processor.eax;
            reg0_32_36 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_32_37);
            reg0_32_30 = reg0_32_36;
            int reg0_32_28 = reg0_32_30;
            int reg0_32_38 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_32_28);
            reg0_preadd0_immediate_26 = 0;
            reg0_32_26 = 2043812;
            addr0_28 = reg0_preadd0_immediate_26;
            addr0_29 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_28, reg0_32_26);
            processor.esi = reg0_32_38;
            processor.esp = esp_32_31;
            processor.ecx = reg0_32_35;
            // The offset 9 tells handleProtectedModeException which byte of the block the fault
            // belongs to.
            processor.eip += 9;
            processor.handleProtectedModeException(x86e);
            return x86count;
        }
        // The loaded dword is kept here and later stored through the EDX helper; nothing is
        // written to EDX until the end.
        int reg0_32_30 = reg0_32_29;
        int reg0_32_31 = processor.eax;
        int reg0_32_32 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_32_31);
        // EAX is decremented and the stored result becomes the left operand of the subtraction
        // below.
        int reg0_32_33 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0_32_32);
        int reg0_32_34 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_32_33);
        int reg0_32_35 = reg0_32_34;
        int reg0_32_36 = processor.edx;
        int reg0_32_37 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_32_36);
        // ECX receives the EDX value read from the processor, which is EDX before the loaded dword
        // replaces it.
        int reg0_32_38 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_32_37);
        int reg0_32_39 = reg0_32_38;
        int reg0_32_40 = reg0_32_30;
        int reg0_32_41 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_32_40);
        int reg0_32_42 = reg0_32_41;
        // EBX is set to the constant 2043808, four below the address loaded from above.
        int reg0_32_43 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2043808);
        int reg0_32_44 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_32_43);
        int esp_32_25 = esp_32_23;
        // ESP is advanced once more from the value after the fifth push; no memory write goes with
        // this step.
        int esp_32_45 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss_0, esp_32_25);
        int reg0_32_46;
        int reg0_32_47 = processor.eax;
        reg0_32_46 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_32_47);
        int reg0_32_48 = reg0_32_46;
        int reg0_32_49 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_32_48);
        Segment seg_cs_58 = processor.cs;
        int eip_length_59 = 25;
        int eip_32_50 = processor.eip;
        // The fall-through EIP is the start EIP plus the block length 25, so a block at 0x1000
        // continues at 0x1019; getX86Length must return the same 25.
        int eip_32_51 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_32_50, eip_length_59);
        // The 8-bit immediate 10 is the jump displacement passed to the JNG helper.
        int reg0_immediate_56 = 10;
        int reg0_immediate_57 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(reg0_immediate_56);
        int reg0_32_53 = reg0_32_35;
        int reg0_32_54 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_32_53);
        int reg0_32_55 = reg0_32_42;
        int reg0_32_56 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_32_55);
        // The subtraction is the decremented EAX minus the loaded dword. For example, EAX 5
        // becomes 4 and a loaded value of 4 gives 0, so ZF is set.
        int reg0_32_57 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_32_54, reg0_32_56);
        // Only ZF, SF and OF are computed before the jump, because those three are the only flags
        // the JNG helper takes.
        boolean flag_57 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_32_57);
        boolean zf_1 = flag_57;
        int reg0_31_6 = reg0_32_57;
        boolean flag_58 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_31_6);
        boolean sf_1 = flag_58;
        int reg2_31_3;
        int reg0_32_58 = reg0_32_56;
        int reg0_32_59 = reg0_32_54;
        // reg2 holds a copy derived from the left operand. The OF, CF and AF helpers take it
        // together with the right operand and the result.
        reg2_31_3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_32_59);
        int reg1_31 = reg0_32_58;
        int reg2_31_0 = reg2_31_3;
        int reg0_31_0 = reg0_32_57;
        boolean flag_59 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_31_0, reg1_31, reg2_31_0);
        boolean of_1 = flag_59;
        int eip_32_59 = eip_32_51;
        // eip_32_59 starts as the fall-through address, so if the helper returns normally it holds
        // the taken or not-taken target that is committed at the end.
        try {
            eip_32_59 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg_cs_58, eip_32_51, reg0_immediate_57, zf_1, sf_1, of_1);
        } catch(ProcessorException x86e) {
            // A fault in the jump is raised after every earlier step has finished. This handler
            // therefore recomputes the ECX, ESP, ESI and EBX values, computes the remaining CF, PF
            // and AF flags, and commits all six flags and six registers before handing off the
            // exception.
            int reg0_32_64;
            int reg0_32_65 = processor.edx;
            reg0_32_64 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_32_65);
            int reg0_32_66 = reg0_32_64;
            int reg0_32_67 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_32_66);
            int reg0_32_60;
            int esp_32_52 = esp_32_23;
            int esp_32_61 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss_0, esp_32_52);
            int reg0_32_68;
            int reg0_32_69 = processor.eax;
            reg0_32_68 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_32_69);
            reg0_32_60 = reg0_32_68;
            int reg0_32_62 = reg0_32_60;
            int reg0_32_70 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_32_62);
            flag_58 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_31_3, reg0_32_58);
            boolean cf_1 = flag_58;
            int reg0_32_50;
            int reg0_32_71 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2043808);
            int reg0_32_72 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_32_71);
            reg0_32_50 = reg0_32_72;
            flag_57 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_31_6);
            boolean pf_1 = flag_57;
            int reg0_31_1 = reg0_32_57;
            int reg1_31_1 = reg0_32_58;
            int reg2_31_1 = reg2_31_3;
            flag_57 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_31_1, reg1_31_1, reg2_31_1);
            boolean af_1 = flag_57;
            // MEM_RESET is called on both paths that commit the full flag set, and on none of the
            // earlier fault paths.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(of_1);
            processor.setSignFlag(sf_1);
            processor.setZeroFlag(zf_1);
            processor.setAuxiliaryCarryFlag(af_1);
            processor.setParityFlag(pf_1);
            processor.setCarryFlag(cf_1);
            processor.esi = reg0_32_70;
            processor.esp = esp_32_61;
            processor.ebx = reg0_32_50;
            processor.edx = reg0_32_42;
            processor.ecx = reg0_32_67;
            processor.eax = reg0_32_35;
            // The offset 23 points inside the 25-byte block. This is the only fault path that also
            // writes EAX and EDX.
            processor.eip += 23;
            processor.handleProtectedModeException(x86e);
            return x86count;
        }
        // CF, PF and AF are needed only for the final write-back, so they are computed after the
        // jump instead of before it.
        flag_57 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_31_3, reg0_32_58);
        boolean cf_1 = flag_57;
        int reg0_31_4 = reg0_32_57;
        flag_57 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_31_4);
        boolean pf_1 = flag_57;
        int reg0_31_5 = reg0_32_57;
        int reg1_31_3 = reg0_32_58;
        int reg2_31_2 = reg2_31_3;
        flag_57 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_31_5, reg1_31_3, reg2_31_2);
        boolean af_1 = flag_57;
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(of_1);
        processor.setSignFlag(sf_1);
        processor.setZeroFlag(zf_1);
        processor.setAuxiliaryCarryFlag(af_1);
        processor.setParityFlag(pf_1);
        processor.setCarryFlag(cf_1);
        // EIP is written first among the registers, and to the helper's result, not to start plus
        // 25, so a taken jump is kept.
        processor.eip = eip_32_59;
        processor.esi = reg0_32_49;
        processor.esp = esp_32_45;
        processor.ebx = reg0_32_44;
        processor.edx = reg0_32_42;
        processor.ecx = reg0_32_39;
        processor.eax = reg0_32_35;
        return x86count;
    }

    /**
     * Must equal the 25 added to EIP in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 25;
    }

    /**
     * Must equal the x86count returned by execute.
     */
    public int getX86Count()
    {
        return 12;
    }

    /**
     * Each returned call builds a new array of 35 entries, one per microcode, paired by index with
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[35];
        microcodes[0] = 0xc7;
        microcodes[1] = 0x202;
        microcodes[2] = 0xcb;
        microcodes[3] = 0x202;
        microcodes[4] = 0xcc;
        microcodes[5] = 0x202;
        microcodes[6] = 0xd0;
        microcodes[7] = 0x202;
        microcodes[8] = 0xf1;
        microcodes[9] = 0x202;
        microcodes[10] = 0x98;
        microcodes[11] = 0xcf;
        microcodes[12] = 0xdc;
        microcodes[13] = 0xcd;
        microcodes[14] = 0xe;
        microcodes[15] = 0xe5;
        microcodes[16] = 0x2fa4;
        microcodes[17] = 0xa9;
        microcodes[18] = 0xd1;
        microcodes[19] = 0x0;
        microcodes[20] = 0x98;
        microcodes[21] = 0x4d;
        microcodes[22] = 0x9b;
        microcodes[23] = 0x282;
        microcodes[24] = 0xff;
        microcodes[25] = 0x2fa0;
        microcodes[26] = 0xc8;
        microcodes[27] = 0x98;
        microcodes[28] = 0xd9;
        microcodes[29] = 0x10;
        microcodes[30] = 0xa7;
        microcodes[31] = 0x2;
        microcodes[32] = 0x8;
        microcodes[33] = 0xa;
        microcodes[34] = 0x9c;
        return microcodes;
    }

    /**
     * The positions array has the same length, 35, and its values rise from 1 to 25 without ever
     * decreasing. Consecutive microcodes share a value when they sit at the same position, and the
     * last value equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[35];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 15;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 16;
        positions[23] = 16;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 23;
        positions[28] = 23;
        positions[29] = 23;
        positions[30] = 23;
        positions[31] = 25;
        positions[32] = 25;
        positions[33] = 25;
        positions[34] = 25;
        return positions;
    }
}
