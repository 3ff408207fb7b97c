/*
 * Runs five x86 instructions as one compiled protected-mode block. It loads the dwords at
 * DS:0x1f60ac and DS:0x1f60b0 into EAX and EDX, and loads the word at EAX+8 into BX. It then
 * subtracts the word at EDX+8 from BX only to set 16-bit flags, and branches by 10 bytes if ZF is
 * clear. New register values live in locals and reach the Processor only at the end. Each step
 * that can throw has a catch that commits the instructions already finished, sets EIP to the
 * faulting one and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1757530648 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int nec_temp0, nec_temp1, nec_temp2;
        Segment nes_temp0, nes_temp1;
        boolean nef_temp1;
        int nef_temp0_int, nef_temp1_int, nef_temp2_int, nef_temp3_int, cast_temp;
        // Start address of the block. It is used for the fall-through address, while the catch
        // paths offset cpu.eip directly.
        int temp_eip = cpu.eip;
        // Returned on every path, faulting or not, and equal to getX86Count.
        int jmpCount = 5;

        // DS is read once. Each of the four loads re-derives its segment from this same reference
        // through LOAD_SEG_DS.
        nes_temp0 = cpu.ds;
        nes_temp1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(nes_temp0);
        // The first address is the absolute 0x1f60ac added to a base of 0.
        cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(  0x0,0x1f60ac);
        try{
            nef_temp1_int = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(nes_temp1,cast_temp);
        }catch(ProcessorException pe)	{
            // commit the state of the instructions completed before the fault
            cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(  0x0, 0x1f60ac);
            // The fault is in the first instruction: nothing has completed, so EIP stays at the
            // block start and no register is written.
            cpu.eip += 0x0;
            cpu.handleProtectedModeException(pe);
            return jmpCount;
        }
        // Holds the first dword, the pending EAX, because nef_temp1_int is reused by every later
        // load.
        nef_temp0_int = nef_temp1_int;
        nes_temp1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(nes_temp0);
        // Each new address starts from the value MEM_RESET returns rather than from the previous
        // address.
        cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(  cast_temp,0x1f60b0);
        try{
            nef_temp1_int = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(nes_temp1,cast_temp);
        }catch(ProcessorException pe)	{
            // Only the EAX load has finished. EAX is committed and EIP moves 5 bytes to the EDX
            // load.
            nec_temp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(  nef_temp0_int);
            cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(  cast_temp,0x1f60b0);
            cpu.eax = nec_temp1+0x0;
            cpu.eip += 0x5;
            cpu.handleProtectedModeException(pe);
            return jmpCount;
        }
        // Holds the second dword, the pending EDX.
        nef_temp2_int = nef_temp1_int;
        nes_temp1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(nes_temp0);
        nec_temp2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(  nef_temp0_int);
        cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The base is nec_temp2, the pending EAX from the first load, not cpu.eax, which still
        // holds the old value. Example: if DS:0x1f60ac holds 0x1000, the word is read from
        // DS:0x1008.
        cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(  cast_temp,nec_temp2);
        cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(  cast_temp,0x8);
        try{
            nef_temp1_int = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(nes_temp1,cast_temp);
        }catch(ProcessorException pe)	{
            // The EAX and EDX loads have finished. Both are committed and EIP moves to offset 0xb
            // = 5 + 6, the BX load.
            nec_temp1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(  nef_temp2_int);
            cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(  cast_temp, nec_temp2);
            cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(  cast_temp,0x8);
            cpu.edx = nec_temp1+0x0;
            cpu.eax = nec_temp2+0x0;
            cpu.eip += 0xb;
            cpu.handleProtectedModeException(pe);
            return jmpCount;
        }
        // The BX value is kept here, and writing it into EBX waits until the compare's memory read
        // has succeeded.
        nef_temp3_int = nef_temp1_int;
        nes_temp1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(nes_temp0);
        nec_temp0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(  nef_temp2_int);
        cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The second pointer likewise comes from the pending EDX, not from cpu.edx.
        cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(  cast_temp, nec_temp0);
        cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(  cast_temp,0x8);
        try{
            // Loaded as reg1 so that it becomes the subtrahend of the compare.
            nef_temp1_int = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(nes_temp1,cast_temp);
        }catch(ProcessorException pe)	{
            // The compare's own read faulted, so only the three loads are committed and EIP is set
            // to offset 15. No flags are written, because the compare never ran.
            nec_temp1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(  cpu.ebx, nef_temp3_int);
            cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(  cast_temp,nec_temp0);
            cast_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(  cast_temp,0x8);
            cpu.ebx = nec_temp1+0x0;
            cpu.edx = nec_temp0+0x0;
            cpu.eax = nec_temp2+0x0;
            cpu.eip += 0xf;
            cpu.handleProtectedModeException(pe);
            return jmpCount;
        }
        // Passes the current cpu.ebx so the 16-bit store can keep the rest of EBX.
        nec_temp1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(  cpu.ebx, nef_temp3_int);
        // Fall-through address: temp_eip + 0x15, that is 21 bytes past the start.
        cast_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(  temp_eip, 0x15);
        // Branch displacement 10. When ZF is clear, the taken target is temp_eip + 21 + 10 =
        // temp_eip + 31.
        nef_temp0_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(  0xa);
        // Reads BX from nec_temp1, the pending EBX, so the compare uses the word just loaded.
        nef_temp2_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(  nec_temp1);
        // 16-bit difference BX minus the word at EDX+8, used only for flags. Example: equal words
        // give 0, ZF is set, and the branch falls through to temp_eip + 21.
        nef_temp3_int = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(  nef_temp2_int, nef_temp1_int);
        // Only ZF is computed before the branch, because JNZ needs nothing else. The other five
        // flags are derived afterwards, on whichever path commits.
        nef_temp1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(  nef_temp3_int);
        try{
            cast_temp = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(  cpu.cs,cast_temp,
                    nef_temp0_int, nef_temp1);
        }catch(ProcessorException pe)	{
            // The branch faulted, so all four earlier instructions commit, including every flag of
            // the compare, and EIP is set to offset 0x13 = 19.
            boolean ef_cf, ef_pf, ef_af, ef_sf, ef_of;
            ef_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(  nef_temp3_int);
            ef_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(  nef_temp3_int);
            // Reuses nef_temp0_int, whose displacement is no longer needed, for the reg2 form of
            // BX that the AF and OF helpers take.
            nef_temp0_int = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(  nef_temp2_int);
            ef_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(  nef_temp3_int,
                    nef_temp1_int, nef_temp0_int);
            ef_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(  nef_temp3_int);
            ef_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(  nef_temp3_int,
                    nef_temp1_int, nef_temp0_int);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(ef_of);
            cpu.setSignFlag(ef_sf);
            cpu.setZeroFlag(nef_temp1);
            cpu.setAuxiliaryCarryFlag(ef_af);
            cpu.setParityFlag(ef_pf);
            cpu.setCarryFlag(ef_cf);
            cpu.ebx = nec_temp1+0x0;
            cpu.edx = nec_temp0+0x0;
            cpu.eax = nec_temp2+0x0;
            cpu.eip += 0x13;
            cpu.handleProtectedModeException(pe);
            return jmpCount;
        }
        // Same flag derivation as the fault path, this time followed by EIP taken from the branch
        // result.
        boolean ef_cf, ef_pf, ef_af, ef_sf, ef_of;
        ef_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(  nef_temp3_int);
        ef_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(  nef_temp3_int);
        nef_temp0_int = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(  nef_temp2_int);
        ef_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(  nef_temp3_int, 
                nef_temp1_int, nef_temp0_int);
        ef_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(  nef_temp3_int);
        ef_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(  nef_temp3_int, 
                nef_temp1_int, nef_temp0_int);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(ef_of);
        cpu.setSignFlag(ef_sf);
        cpu.setZeroFlag(nef_temp1);
        cpu.setAuxiliaryCarryFlag(ef_af);
        cpu.setParityFlag(ef_pf);
        cpu.setCarryFlag(ef_cf);
        // EIP is either the fall-through temp_eip + 21 or the taken target temp_eip + 31.
        cpu.eip = cast_temp+0x0;
        cpu.ebx = nec_temp1+0x0;
        cpu.edx = nec_temp0+0x0;
        cpu.eax = nec_temp2+0x0;
        return jmpCount;
    }

    public int getX86Length() {
        return 21;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * 32 entries, parallel to getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
                    0x000e,
                    0x00e5,
                    0x60ac,
                    0x00a9,
                    0x009b,
                    0x0000,
                    0x000e,
                    0x00e5,
                    0x60b0,
                    0x00a9,
                    0x00d1,
                    0x0000,
                    0x000e,
                    0x0133,
                    0x0003,
                    0x0008,
                    0x0009,
                    0x000f,
                    0x0000,
                    0x0019,
                    0x000e,
                    0x0135,
                    0x0003,
                    0x0008,
                    0x0034,
                    0x0010,
                    0x0024,
                    0x0000,
                    0x0002,
                    0x0008,
                    0x000a,
                    0x0017,

        };
    }

    /**
     * End offsets of the owning instructions: 5, 11, 15, 19 and 21, in groups of 6, 6, 7, 9 and 4
     * entries. The first four values are also the EIP offsets that the later catch blocks use.
     */
    public int[] getPositions() {
        return new int[] {
                    5,
                    5,
                    5,
                    5,
                    5,
                    5,
                    11,
                    11,
                    11,
                    11,
                    11,
                    11,
                    15,
                    15,
                    15,
                    15,
                    15,
                    15,
                    15,
                    19,
                    19,
                    19,
                    19,
                    19,
                    19,
                    19,
                    19,
                    19,
                    21,
                    21,
                    21,
                    21,

        };
    }

}
