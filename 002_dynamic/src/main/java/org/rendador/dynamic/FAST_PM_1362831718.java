/*
 * Runs five x86 instructions as one compiled protected-mode block of 14 bytes. It loads a dword
 * from DS at a fixed address into EBP, then XORs EAX and EDX each with itself. Next it ANDs EBP
 * with itself only to set flags, and ends in a JZ with an 8-bit offset of 23. Results stay in
 * locals until the end, so a fault in the load changes nothing. A fault in the jump commits the
 * first four instructions' effects and leaves EIP on the jump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1362831718 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1362831718()
    {
        super();
    }

    /**
     * Returns 5, the block's instruction count, on the normal path and on both fault paths.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        Segment cs;
        int addr0;
        int memValue;
        int eax;
        int edx;
        int eaxResult;
        int edxResult;
        int ebp;
        int nextEip;
        int jumpOffset;
        int andResult;
        int newEip;

        // microcode template: -- begin 
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is the absolute constant 2033988, with no base register, read through DS.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033988);
        try{
        // A fault here comes before any register or flag is written, so EIP gains 0 and stays at
        // the block start.
        memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }catch(ProcessorException __pe){
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033988);
        cpu.eip += 0;
            cpu.handleProtectedModeException(__pe);
            return 5;
        }
        // Each register is XORed with itself, so eaxResult and edxResult are always 0. EAX and EDX
        // are read once into locals, so the fault path can recompute the same results.
        eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
        edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memValue);
        cs = cpu.cs;
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
        // andResult equals EBP and is not stored. ZF is set exactly when the loaded dword is 0.
        // Example: a loaded 0 sets ZF and the jump goes to the block start plus 14 plus 23. A
        // loaded 16 clears ZF and falls through to the block start plus 14.
        andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp));
        // Only ZF is computed before the jump, since the jump needs it; the other flags come after
        // it on each path.
        boolean __pfg_k_1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        try {
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, __pfg_k_1);
        }
        catch(ProcessorException pe) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            // The carry and overflow helpers take no operands, so their results cannot depend on
            // the data.
            boolean __pfg_k_2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean __pfg_k_3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean __pfg_k_4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean __pfg_k_5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(__pfg_k_5);
            cpu.setSignFlag(__pfg_k_4);
            cpu.setZeroFlag(__pfg_k_1);
            cpu.setParityFlag(__pfg_k_3);
            cpu.setCarryFlag(__pfg_k_2);
            cpu.ebp = ebp;
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            // Instructions end at bytes 6, 8, 10 and 12, so adding 12 leaves EIP on the jump that
            // faulted, with the load, both XORs and the AND already committed.
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return 5;
        }
        // The flags are set only from andResult; no flags are derived from the two XORs.
        boolean __pfg_k_2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean __pfg_k_3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean __pfg_k_4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean __pfg_k_5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(__pfg_k_5);
        cpu.setSignFlag(__pfg_k_4);
        cpu.setZeroFlag(__pfg_k_1);
        cpu.setParityFlag(__pfg_k_3);
        cpu.setCarryFlag(__pfg_k_2);
        // microcode template: -- end 
        cpu.eip = newEip;
        cpu.ebp = ebp;
        cpu.edx = edxResult;
        cpu.eax = eaxResult;

        return 5;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        int[] u = new int[24];
        u[0] = 14;
        u[1] = 229;
        u[2] = 2372;
        u[3] = 169;
        u[4] = 257;
        u[5] = 0;
        u[6] = 220;
        u[7] = 217;
        u[8] = 41;
        u[9] = 209;
        u[10] = 191;
        u[11] = 152;
        u[12] = 192;
        u[13] = 41;
        u[14] = 155;
        u[15] = 191;
        u[16] = 241;
        u[17] = 271;
        u[18] = 57;
        u[19] = 191;
        u[20] = 2;
        u[21] = 8;
        u[22] = 23;
        u[23] = 45;
        return u;
    }

    /**
     * Each microcode is tagged with the byte end of its instruction: 6, 8, 10, 12 and 14, matching
     * lengths of 6, 2, 2, 2 and 2.
     */
    public int[] getPositions()
    {
        int[] p = new int[24];
        p[0] = 6; p[1] = 6; p[2] = 6;
        p[3] = 6; p[4] = 6; p[5] = 6;
        p[6] = 8; p[7] = 8; p[8] = 8;
        p[9] = 8; p[10] = 8; p[11] = 10;
        p[12] = 10; p[13] = 10; p[14] = 10;
        p[15] = 10; p[16] = 12; p[17] = 12;
        p[18] = 12; p[19] = 12; p[20] = 14;
        p[21] = 14; p[22] = 14; p[23] = 14;
        return p;
    }
}
