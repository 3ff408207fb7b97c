/*
 * Replays a fixed run of eight x86 instructions in protected mode as one straight-line Java
 * method. It computes every register value in locals, through static helpers in
 * ProtectedModeUCodeStaticMethods, and writes them back to the Processor only at the end or in the
 * catch block of whichever memory access or jump faults. Each catch commits only the registers
 * produced before its fault and advances EIP by its own amount. getX86Length, getX86Count,
 * getMicrocodes and getPositions return constant metadata about the same block, and
 * getDisplayString formats the microcode array as text.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all mutable state lives in the Processor passed to execute and in that
 * method's locals.
 */
public class FAST_PM__105888200 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 8 on every path, including each fault path, and that value matches getX86Count.
     * Nothing is written to cpu registers or flags until a fault commit or the final commit block,
     * so a fault leaves every register computed after it untouched.
     */
    public int execute(Processor cpu)
    {
        int x86count = 8;

        // On a fault, the registers written so far are committed and EIP is advanced before the exception is handled
        Segment es = cpu.es;
        // ES is read from cpu once and reused at the second load, so both loads go through the
        // same Segment reference.
        Segment temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);

        int eax = cpu.eax;
        // The new BX value is built from the current AX and the old ebx. It stays local until one
        // of the commit points writes cpu.ebx.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));

        // The address is derived from the local ebx and masked before the load, so it uses the
        // updated BX value, not cpu.ebx.
        int temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr0);

        int temp_reg0;
        try
        {
            // If this first load throws, only ebx has been produced, so the catch below commits
            // ebx alone with an EIP advance of 2.
            temp_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg0, temp_addr0);
        }
        catch(ProcessorException PE)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx));
            cpu.ebx = ebx;
            // The EIP advances differ by fault site (2, 5, 9, 12, 18 and 21), so the amount in
            // each catch ties it to its position in the block. Keep each one paired with its own
            // catch if steps are reordered.
            cpu.eip += 2;
            cpu.handleProtectedModeException(PE);

            return x86count;
        }

        Segment temp_seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);

        // The address chain starts from the MEM_RESET helper result, adds BX, then the immediate
        // 2, then passes through the 16-bit mask helper. Later addresses follow the same
        // reset-base-immediate-mask order.
        int temp_addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
        temp_addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr1, 2);
        temp_addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr1);

        int temp_reg1;
        try
        {
            // The word read here reaches esi at the line that computes esi, and only after the
            // first store has succeeded.
            temp_reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg1, temp_addr1);
        }
        catch(ProcessorException PE)
        {
            // When the second load faults, the first loaded word has already been obtained, so ecx
            // is merged from it here and committed together with ebx. esi is not committed on this
            // path.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, temp_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 2));
            cpu.ebx = ebx;
            cpu.ecx = ecx;
            cpu.eip += 5;
            cpu.handleProtectedModeException(PE);

            return x86count;
        }

        // SS is read once and shared by the three stores that follow.
        Segment ss = cpu.ss;
        Segment temp_seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);

        // ebp is read once. Only the stores' addresses use it, and it is never written back.
        int ebp = cpu.ebp;
        int temp_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        // 0xffffffe6 is the int -26. The later stores pass 0xffffffe8 (-24) and 0xffffffe2 (-30)
        // through the same helper chain.
        temp_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr2, 0xffffffe6);
        temp_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr2);

        // ecx is merged first and then read back through LOAD0_CX, so the stored value comes from
        // the merged register rather than straight from temp_reg0.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, temp_reg0);
        int temp_reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_seg2, temp_addr2, temp_reg2);
        }
        catch(ProcessorException PE)
        {
            // On a fault in the first store, esi is still merged from the second loaded word and
            // committed. Both loads have already completed, so their results are kept even though
            // this store did not happen.
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 0xffffffe6));
            cpu.esi = esi;
            cpu.ebx = ebx;
            cpu.ecx = ecx;
            cpu.eip += 9;
            cpu.handleProtectedModeException(PE);

            return x86count;
        }

        Segment temp_seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);

        int temp_addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        temp_addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr3, 0xffffffe8);
        temp_addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr3);

        // esi is computed only after the first store succeeds. Its merged value is then read back
        // for the second store, in the same way as ecx above.
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp_reg1);
        int temp_reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_seg3, temp_addr3, temp_reg3);
        }
        catch(ProcessorException PE)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 0xffffffe8));
            cpu.esi = esi;
            cpu.ebx = ebx;
            cpu.ecx = ecx;
            cpu.eip += 12;
            cpu.handleProtectedModeException(PE);

            return x86count;
        }

        Segment temp_seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);

        int temp_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        temp_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr4, 0xffffffe2);
        temp_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr4);

        // temp_reg40 holds the original AX and temp_reg41 the immediate 4, and their sum is
        // temp_reg4. The merged result newEax is reloaded as temp_reg4ax, and that is the value
        // written to memory.
        int temp_reg40 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int temp_reg41 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
        int temp_reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(temp_reg40, temp_reg41);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, temp_reg4);
        int temp_reg4ax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_seg4, temp_addr4, temp_reg4ax);
        }
        catch(ProcessorException PE)
        {
            // The flags are derived only when committing, from the sum temp_reg4, the operand
            // temp_reg41 and temp_reg42 (which comes from the original AX). The same seven calls
            // appear in both later commit paths and must stay identical in all three places.
            boolean flagReg6 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
            boolean flagReg8 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
            int temp_reg42 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp_reg40);
            boolean flagReg7 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(temp_reg4, temp_reg41, temp_reg42);
            boolean flagReg9 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
            boolean flagReg10 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
            boolean flagReg11 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(temp_reg4, temp_reg41, temp_reg42);

            // On this fault path the addition has already been applied, so the flags and newEax
            // are committed together with esi, ebx and ecx.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 0xffffffe2));
            cpu.setOverflowFlag(flagReg11);
            cpu.setSignFlag(flagReg10);
            cpu.setZeroFlag(flagReg9);
            cpu.setAuxiliaryCarryFlag(flagReg7);
            cpu.setParityFlag(flagReg8);
            cpu.setCarryFlag(flagReg6);
            cpu.esi = esi;
            cpu.ebx = ebx;
            cpu.ecx = ecx;
            cpu.eax = newEax;
            cpu.eip += 18;
            cpu.handleProtectedModeException(PE);

            return x86count;
        }

        Segment cs = cpu.cs;
        // The 24 passed here equals getX86Length, so temp_reg5 is the EIP just past the whole
        // block. That value is the base for the jump calculation.
        int temp_reg5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);

        // The immediate 158 goes to the jump helper along with cs and the advanced EIP. The helper
        // returns the jump target.
        int temp_reg51 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(158);

        int temp_reg5bis;
        try
        {
            // If the jump helper throws, EIP is advanced by 21 rather than replaced, and every
            // register and flag produced so far is committed.
            temp_reg5bis = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs, temp_reg5, temp_reg51);
        }
        catch(ProcessorException PE)
        {
            boolean flagReg6 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
            boolean flagReg8 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
            int temp_reg42 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp_reg40);
            boolean flagReg7 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(temp_reg4, temp_reg41, temp_reg42);
            boolean flagReg9 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
            boolean flagReg10 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
            boolean flagReg11 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(temp_reg4, temp_reg41, temp_reg42);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flagReg11);
            cpu.setSignFlag(flagReg10);
            cpu.setZeroFlag(flagReg9);
            cpu.setAuxiliaryCarryFlag(flagReg7);
            cpu.setParityFlag(flagReg8);
            cpu.setCarryFlag(flagReg6);
            cpu.esi = esi;
            cpu.ebx = ebx;
            cpu.ecx = ecx;
            cpu.eax = newEax;
            cpu.eip += 21;
            cpu.handleProtectedModeException(PE);

            return x86count;
        }

        // This is the success path. The flags are computed from the same temp_reg4, temp_reg41 and
        // temp_reg42 values as in the fault paths.
        boolean flagReg6 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
        boolean flagReg8 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
        int temp_reg42 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp_reg40);
        boolean flagReg7 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(temp_reg4, temp_reg41, temp_reg42);
        boolean flagReg9 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
        boolean flagReg10 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(temp_reg4);
        boolean flagReg11 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(temp_reg4, temp_reg41, temp_reg42);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flagReg11);
        cpu.setSignFlag(flagReg10);
        cpu.setZeroFlag(flagReg9);
        cpu.setAuxiliaryCarryFlag(flagReg7);
        cpu.setParityFlag(flagReg8);
        cpu.setCarryFlag(flagReg6);
        // On success EIP is assigned the jump result outright instead of being incremented, unlike
        // every fault path.
        cpu.eip = temp_reg5bis;
        cpu.esi = esi;
        cpu.ebx = ebx;
        cpu.ecx = ecx;
        cpu.eax = newEax;

        return x86count;
    }
    /**
     * Must agree with the length 24 that execute passes to the EIP update helper.
     */
    public int getX86Length()
    {
        return 24;
    }

    public int getX86Count()
    {
        // Equals the x86count value that execute returns on every path.
        return 8;
    }

    public int[] getMicrocodes()
    {
        // A new 50-entry array is built on each call, so a caller that modifies the result does
        // not affect later calls or getDisplayString.
        int[] result = new int[50];

        result[0] = 0x00000006;
        result[1] = 0x0000000F;
        result[2] = 0x0000003B;
        result[3] = 0x00000012;
        result[4] = 0x00000001;
        result[5] = 0x00000009;
        result[6] = 0x0000001D;
        result[7] = 0x00000000;
        result[8] = 0x0000003B;
        result[9] = 0x00000012;
        result[10] = 0x00000003;
        result[11] = 0x00000002;
        result[12] = 0x00000001;
        result[13] = 0x00000009;
        result[14] = 0x00000028;
        result[15] = 0x00000000;
        result[16] = 0x0000001E;
        result[17] = 0x00000005;
        result[18] = 0x00000007;
        result[19] = 0x00000003;
        result[20] = 0xFFFFFFE6;
        result[21] = 0x00000001;
        result[22] = 0x00000015;
        result[23] = 0x00000000;
        result[24] = 0x00000030;
        result[25] = 0x00000005;
        result[26] = 0x00000007;
        result[27] = 0x00000003;
        result[28] = 0xFFFFFFE8;
        result[29] = 0x00000001;
        result[30] = 0x00000015;
        result[31] = 0x00000000;
        result[32] = 0x00000006;
        result[33] = 0x0000001B;
        result[34] = 0x00000004;
        result[35] = 0x00000014;
        result[36] = 0x0000000C;
        result[37] = 0x00000023;
        result[38] = 0x00000006;
        result[39] = 0x00000005;
        result[40] = 0x00000007;
        result[41] = 0x00000003;
        result[42] = 0xFFFFFFE2;
        result[43] = 0x00000001;
        result[44] = 0x00000015;
        result[45] = 0x00000000;
        result[46] = 0x00000002;
        result[47] = 0x0000000D;
        result[48] = 0x0000009E;
        result[49] = 0x0000004B;


        return result;
    }

    public int[] getPositions()
    {
        // Has the same length, 50, as getMicrocodes, and the entries pair with it by index. The
        // values never decrease and run from 2 up to 24, and 24 equals getX86Length.
        int[] result = new int[50];

        result[0] = 0x00000002;
        result[1] = 0x00000002;
        result[2] = 0x00000005;
        result[3] = 0x00000005;
        result[4] = 0x00000005;
        result[5] = 0x00000005;
        result[6] = 0x00000005;
        result[7] = 0x00000005;
        result[8] = 0x00000009;
        result[9] = 0x00000009;
        result[10] = 0x00000009;
        result[11] = 0x00000009;
        result[12] = 0x00000009;
        result[13] = 0x00000009;
        result[14] = 0x00000009;
        result[15] = 0x00000009;
        result[16] = 0x0000000C;
        result[17] = 0x0000000C;
        result[18] = 0x0000000C;
        result[19] = 0x0000000C;
        result[20] = 0x0000000C;
        result[21] = 0x0000000C;
        result[22] = 0x0000000C;
        result[23] = 0x0000000C;
        result[24] = 0x0000000F;
        result[25] = 0x0000000F;
        result[26] = 0x0000000F;
        result[27] = 0x0000000F;
        result[28] = 0x0000000F;
        result[29] = 0x0000000F;
        result[30] = 0x0000000F;
        result[31] = 0x0000000F;
        result[32] = 0x00000012;
        result[33] = 0x00000012;
        result[34] = 0x00000012;
        result[35] = 0x00000012;
        result[36] = 0x00000012;
        result[37] = 0x00000012;
        result[38] = 0x00000015;
        result[39] = 0x00000015;
        result[40] = 0x00000015;
        result[41] = 0x00000015;
        result[42] = 0x00000015;
        result[43] = 0x00000015;
        result[44] = 0x00000015;
        result[45] = 0x00000015;
        result[46] = 0x00000018;
        result[47] = 0x00000018;
        result[48] = 0x00000018;
        result[49] = 0x00000018;

        return result;
    }

     /**
      * Emits the toString text, then one "index: value" line for each microcode, with values in
      * signed decimal. For example, entry 20 (0xFFFFFFE6) prints as "20: -26". getMicrocodes is
      * called afresh each time.
      */
     public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();

            builder.append(toString());
            builder.append('\n');

        int[] mc = getMicrocodes();

        for (int i = 0; i < mc.length; i++)
        {
            builder.append(i);
            builder.append(": ");
            builder.append(mc[i]);
            builder.append('\n');
        }

        return builder.toString();
    }

}
