/*
 * Runs a fixed sequence of nine x86 instructions in protected mode as one block. The sequence
 * stores the word -2 twice at stack-segment addresses built from esp and ecx, loads a dword
 * through ds at esi + 12, increments eax, adds 2 to ecx, compares eax with the loaded value and
 * takes a jng branch. Register and flag results live in locals and reach the Processor only at an
 * exit. Each step that can throw a ProcessorException has a catch that commits the state reached
 * so far, advances eip by a fixed amount, passes the exception to handleProtectedModeException and
 * returns. The getter methods describe the same block statically.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each execute call reads all its inputs from the Processor it is given.
 */
public class FAST_PM__449978145 extends ProtectedModeTemplateBlock
{
    /**
     * All five exits, the normal one and the four fault paths, return x86Count (9), so a caller
     * sees the same count whether or not a fault occurred.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 9;

        // first store: word at [esp + ecx + 640], ecx loaded from [2 * eax], edx = -2
        Segment seg_ss = cpu.ss;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg_ss);
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // esp is read once and reused for both stores and for the fault paths; nothing in the
        // block writes cpu.esp, so the cached value stays current.
        int addr_esp = cpu.esp;
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr, addr_esp);
        int tempAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
        // eax is captured once at block entry; the later increment and all its flags are derived
        // from this original value, not from cpu.eax.
        int addr_eax = cpu.eax;
        tempAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(tempAddr, addr_eax);
        // The new ecx is held in a local and written to cpu.ecx only at an exit. The address for
        // the first store therefore uses the new value even though the Processor still holds the
        // old one.
        int critSectionECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(tempAddr));
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr, critSectionECX);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 640);
        // edx becomes -2; the word store writes its low 16 bits, 0xFFFE.
        int critSectionEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-2));
        int tempReg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(critSectionEDX);
        // This store is the first step that can throw; before it, nothing has been written back to
        // the Processor.
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr, tempReg);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    addr_esp), critSectionECX), 640);
            // On a fault in the first store, only the already computed edx and ecx are committed
            // and eip moves 12 bytes forward, a value that also appears in getPositions.
            cpu.edx = critSectionEDX;
            cpu.ecx = critSectionECX;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // second store: word at [esp + ecx]
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg_ss);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr, addr_esp);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr, critSectionECX);
        tempReg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(critSectionEDX);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr, tempReg);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    addr_esp), critSectionECX);
            // The second store faulting commits the same two registers as the first, but moves eip
            // forward by 20.
            cpu.edx = critSectionEDX;
            cpu.ecx = critSectionECX;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // dword load from [esi + 12]
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr, cpu.esi);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 12);
        int tempRegO1;
        try
        {
            // The loaded dword stays in tempRegO1 until the normal path copies it to ebx; on a
            // fault ebx is left untouched.
            tempRegO1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        }
        catch (ProcessorException e)
        {
            // On a fault in the load, this path still commits eax + 1 and the overflow, sign,
            // zero, auxiliary and parity flags of that increment. It leaves carry alone, as x86
            // INC does, and moves eip by 25.
            int critSectionEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(addr_eax)));
            boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(addr_eax)));
            boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(addr_eax)));
            boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(addr_eax)));
            boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(addr_eax)));
            boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(addr_eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.esi), 12);
            cpu.setOverflowFlag(_oflag);
            cpu.setSignFlag(_sflag);
            cpu.setZeroFlag(_zflag);
            cpu.setAuxiliaryCarryFlag(_aflag);
            cpu.setParityFlag(_pflag);
            cpu.edx = critSectionEDX;
            cpu.ecx = critSectionECX;
            cpu.eax = critSectionEAX;
            cpu.eip += 25;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // inc eax, ecx += 2, ebx = loaded value, then cmp eax, ebx / jng
        int critSectionEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(addr_eax)));
        // The ecx + 2 result is kept apart from critSectionECX because the earlier fault paths
        // must commit the unincremented value.
        int updatedECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(critSectionECX),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        int critSectionEBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tempRegO1);
        Segment blockEndCS = cpu.cs;
        // cpu.eip has not yet changed on this path, so blockNextEIP is the block start plus its
        // 35-byte length: the fall-through address.
        int blockNextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 35);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-23);
        // The compare subtracts ebx from the incremented eax. The difference feeds the flags only
        // and is never stored to a register.
        int _tempReg_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(critSectionEAX);
        int _tempReg_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(critSectionEBX);
        tempReg = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_tempReg_0, _tempReg_1);
        boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempReg);
        boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempReg);
        // A copy of the minuend is kept in reg2 so that overflow, carry and auxiliary carry can be
        // computed from both operands and the result.
        int _tempReg_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_tempReg_0);
        boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempReg, _tempReg_1, _tempReg_2);
        int targetEIP;
        try
        {
            // Following the x86 jng rule, the branch is taken when zero is set or sign differs
            // from overflow. So only those three flags are computed before the jump helper, which
            // can itself throw.
            targetEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(blockEndCS, blockNextEIP, jumpOffset, _zflag, _sflag, _oflag);
        }
        catch (ProcessorException e)
        {
            // ecx + 2 is recomputed here rather than reusing updatedECX, giving the same value.
            // This path commits every register and flag the block produces and moves eip by 33.
            int faultECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(critSectionECX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_tempReg_2, _tempReg_1);
            boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempReg);
            boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempReg, _tempReg_1, _tempReg_2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_oflag);
            cpu.setSignFlag(_sflag);
            cpu.setZeroFlag(_zflag);
            cpu.setAuxiliaryCarryFlag(_aflag);
            cpu.setParityFlag(_pflag);
            cpu.setCarryFlag(_cflag);
            cpu.ebx = critSectionEBX;
            cpu.edx = critSectionEDX;
            cpu.ecx = faultECX;
            cpu.eax = critSectionEAX;
            cpu.eip += 33;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Carry, parity and auxiliary carry play no part in the branch decision, so they are
        // computed after the jump and before the commit.
        boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_tempReg_2, _tempReg_1);
        boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempReg);
        boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempReg, _tempReg_1, _tempReg_2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(_oflag);
        cpu.setSignFlag(_sflag);
        cpu.setZeroFlag(_zflag);
        cpu.setAuxiliaryCarryFlag(_aflag);
        cpu.setParityFlag(_pflag);
        cpu.setCarryFlag(_cflag);
        // targetEIP is either blockNextEIP or the branch target chosen by the helper; it replaces
        // eip rather than adding to it.
        cpu.eip = targetEIP;
        cpu.ebx = critSectionEBX;
        cpu.edx = critSectionEDX;
        cpu.ecx = updatedECX;
        cpu.eax = critSectionEAX;
        return x86Count;
    }

    /**
     * Matches the 35 passed to the eip update in execute and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 35;
    }

    /**
     * Must agree with the x86Count that execute returns. getPositions also holds exactly nine
     * distinct values: 5, 12, 20, 24, 25, 28, 31, 33 and 35.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Returns a new 49-entry array on each call, aligned index by index with the 49 entries of
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] temp = new int[49];
        temp[0] = 0x000000FF;
        temp[1] = 0xFFFFFFFE;
        temp[2] = 0x000000d1;
        temp[3] = 0x0000000e;
        temp[4] = 0x000000e5;
        temp[5] = 0x00000000;
        temp[6] = 0x0000013f;
        temp[7] = 0x0000004f;
        temp[8] = 0x000000cd;
        temp[9] = 0x00000000;
        temp[10] = 0x00000026;
        temp[11] = 0x00000005;
        temp[12] = 0x00000137;
        temp[13] = 0x00000134;
        temp[14] = 0x000000e5;
        temp[15] = 0x00000280;
        temp[16] = 0x00000015;
        temp[17] = 0x00000000;
        temp[18] = 0x00000026;
        temp[19] = 0x00000005;
        temp[20] = 0x00000137;
        temp[21] = 0x00000134;
        temp[22] = 0x00000015;
        temp[23] = 0x00000000;
        temp[24] = 0x00000098;
        temp[25] = 0x00000036;
        temp[26] = 0x0000009b;
        temp[27] = 0x000000aa;
        temp[28] = 0x0000000e;
        temp[29] = 0x00000139;
        temp[30] = 0x00000003;
        temp[31] = 0x0000000c;
        temp[32] = 0x000000a9;
        temp[33] = 0x000000c8;
        temp[34] = 0x00000000;
        temp[35] = 0x000000cb;
        temp[36] = 0x000000a8;
        temp[37] = 0x00000002;
        temp[38] = 0x00000014;
        temp[39] = 0x000000cd;
        temp[40] = 0x000000ca;
        temp[41] = 0x00000098;
        temp[42] = 0x000000de;
        temp[43] = 0x00000010;
        temp[44] = 0x000000a7;
        temp[45] = 0x00000002;
        temp[46] = 0x00000008;
        temp[47] = 0xFFFFFFE9;
        temp[48] = 0x0000009c;

        return temp;
    }

    /**
     * Values never decrease across the 49 entries, and each one repeats over a run of consecutive
     * indices. The fault-path eip advances 12, 20, 25 and 33 in execute each appear among them.
     */
    public int[] getPositions()
    {
        int[] temp = new int[49];
        temp[0] = 0x00000005;
        temp[1] = 0x00000005;
        temp[2] = 0x00000005;
        temp[3] = 0x0000000c;
        temp[4] = 0x0000000c;
        temp[5] = 0x0000000c;
        temp[6] = 0x0000000c;
        temp[7] = 0x0000000c;
        temp[8] = 0x0000000c;
        temp[9] = 0x0000000c;
        temp[10] = 0x00000014;
        temp[11] = 0x00000014;
        temp[12] = 0x00000014;
        temp[13] = 0x00000014;
        temp[14] = 0x00000014;
        temp[15] = 0x00000014;
        temp[16] = 0x00000014;
        temp[17] = 0x00000014;
        temp[18] = 0x00000018;
        temp[19] = 0x00000018;
        temp[20] = 0x00000018;
        temp[21] = 0x00000018;
        temp[22] = 0x00000018;
        temp[23] = 0x00000018;
        temp[24] = 0x00000019;
        temp[25] = 0x00000019;
        temp[26] = 0x00000019;
        temp[27] = 0x00000019;
        temp[28] = 0x0000001c;
        temp[29] = 0x0000001c;
        temp[30] = 0x0000001c;
        temp[31] = 0x0000001c;
        temp[32] = 0x0000001c;
        temp[33] = 0x0000001c;
        temp[34] = 0x0000001c;
        temp[35] = 0x0000001f;
        temp[36] = 0x0000001f;
        temp[37] = 0x0000001f;
        temp[38] = 0x0000001f;
        temp[39] = 0x0000001f;
        temp[40] = 0x0000001f;
        temp[41] = 0x00000021;
        temp[42] = 0x00000021;
        temp[43] = 0x00000021;
        temp[44] = 0x00000021;
        temp[45] = 0x00000023;
        temp[46] = 0x00000023;
        temp[47] = 0x00000023;
        temp[48] = 0x00000023;

        return temp;
    }

}
