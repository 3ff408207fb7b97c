/*
 * Runs a fixed run of six x86 instructions, 24 bytes in all, against a protected-mode Processor in
 * one call. The instructions are: clear ECX by XOR with itself, store it to a fixed data-segment
 * address, load EAX and ESI from two fixed addresses, subtract the dword at EAX+4 from ESI for
 * flags only, then a conditional relative branch. Results stay in locals and reach the Processor's
 * registers, flags and eip only at the end. A fault part way therefore leaves the CPU as it was at
 * block start until the matching catch commits the work of the instructions that already finished.
 * Each catch then points eip at the faulting instruction and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_885932388 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6 on every path, including after a fault, so the return value does not show how many
     * instructions finished.
     */
    public int execute(Processor cpu0)
    {
        
        int x86Count = 6;
        Processor __cpu = cpu0;
        
        org.rendador.emulator.processor.Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__cpu.ds);
        int RIA_addr0 = 2228724;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, RIA_addr0);
        // Both XOR operands come from the same ECX value, so the result is always 0 whatever ECX
        // held.
        int old_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(__cpu.ecx);
        int old_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(__cpu.ecx);
        int new_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(old_reg0, old_reg1);
        // old_ecx lets each catch block rebuild the XOR flags from the original operands. The
        // normal path never computes them because the later subtraction sets every flag the XOR
        // would.
        int old_ecx = __cpu.ecx;
        int new_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(new_reg0);
        // The stored value is read back from the new ECX, so memory receives exactly what ECX will
        // hold, which with the XOR above is 0.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(new_ecx);
        try {
        // First memory access: if it faults only the XOR has finished, so this catch commits ECX
        // and the XOR flags and advances eip by 2, the XOR's length.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch(ProcessorException e) {
            // commit the state reached before the faulting instruction, then let the processor handle the fault
        	boolean cflag = false;
        	boolean zflag = false;
        	boolean oflag = false;
        	boolean sflag = false;
        	boolean pflag = false;
            // Carry and overflow come from calls with no operands and do not depend on ECX.
            // Parity, zero and sign are recomputed from the same always-zero XOR result.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, RIA_addr0);
            __cpu.setOverflowFlag(oflag);
            __cpu.setSignFlag(sflag);
            __cpu.setZeroFlag(zflag);
            __cpu.setParityFlag(pflag);
            __cpu.setCarryFlag(cflag);
            
            // ECX is written only here, so the handler sees ECX and eip+2 as one consistent state.
            __cpu.ecx = new_ecx;
            __cpu.eip += 2;
            
            __cpu.handleProtectedModeException(e);
            return x86Count;
        }
        org.rendador.emulator.processor.Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__cpu.ds);
        int RIA_addr1 = 2056368;
        // addr1 starts from the reset value and then takes the fixed offset RIA_addr1, whereas the
        // first address used a literal 0 as its base.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, RIA_addr1);
        int RIA_reg2 = 0;
        try {
        // Reads the dword that later becomes EAX; it stays in RIA_reg2 and is not yet written to
        // the CPU.
        RIA_reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr1);
        }
        catch(ProcessorException e) {
        	boolean cflag = false;
        	boolean zflag = false;
        	boolean oflag = false;
        	boolean sflag = false;
        	boolean pflag = false;
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, RIA_addr1);
            __cpu.setOverflowFlag(oflag);
            __cpu.setSignFlag(sflag);
            __cpu.setZeroFlag(zflag);
            __cpu.setParityFlag(pflag);
            __cpu.setCarryFlag(cflag);
            
            __cpu.ecx = new_ecx;
            // The faulting load begins at byte 8, after the 2-byte XOR and the 6-byte store. The
            // store already went to memory, so only ECX and the flags need committing.
            __cpu.eip += 8;
            
            __cpu.handleProtectedModeException(e);
            return x86Count;
        }
        org.rendador.emulator.processor.Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__cpu.ds);
        int RIA_addr2 = 2094408;
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr4, RIA_addr2);
        int RIA_reg1 = 0;
        try {
        // Reads the dword that later becomes ESI, held in RIA_reg1 until commit.
        RIA_reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr4);
        }
        catch(ProcessorException e) {
            // The EAX load finished before this fault, so its value is committed along with ECX.
            int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RIA_reg2);
        	boolean cflag = false;
        	boolean zflag = false;
        	boolean oflag = false;
        	boolean sflag = false;
        	boolean pflag = false;
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr4, RIA_addr2);
            __cpu.setOverflowFlag(oflag);
            __cpu.setSignFlag(sflag);
            __cpu.setZeroFlag(zflag);
            __cpu.setParityFlag(pflag);
            __cpu.setCarryFlag(cflag);
            
            __cpu.ecx = new_ecx;
            __cpu.eax = new_eax;
            __cpu.eip += 13;
            
            __cpu.handleProtectedModeException(e);
            return x86Count;
        }
        org.rendador.emulator.processor.Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__cpu.ds);
        int addr5 = 0;
        addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RIA_reg2);
        // The address is the freshly loaded EAX plus 4, not the CPU's eax field, which still holds
        // the block-start value. For example, a loaded EAX of 0x1000 gives 0x1004.
        addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr5, new_eax);
        addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr5, 4);
        int RIA_reg3 = 0;
        try {
        // Loads into reg1, the value subtracted from ESI below.
        RIA_reg3 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg5, addr5);
        }
        catch(ProcessorException e) {
            // ESI was loaded by the previous instruction, so it is committed with EAX and ECX
            // before eip moves to byte 19.
            int new_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(RIA_reg1);
        	boolean cflag = false;
        	boolean zflag = false;
        	boolean oflag = false;
        	boolean sflag = false;
        	boolean pflag = false;
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(old_ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(old_ecx)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr5, new_eax);
            addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr5, 4);
            __cpu.setOverflowFlag(oflag);
            __cpu.setSignFlag(sflag);
            __cpu.setZeroFlag(zflag);
            __cpu.setParityFlag(pflag);
            __cpu.setCarryFlag(cflag);
            
            __cpu.esi = new_esi;
            __cpu.ecx = new_ecx;
            __cpu.eax = new_eax;
            __cpu.eip += 19;
            
            __cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int reg1 = RIA_reg3;
        int reg5 = 0;
        int reg6 = 0;
        int new_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(RIA_reg1);
        org.rendador.emulator.processor.Segment seg6 = __cpu.cs;
        // eip6 is derived from the block-start eip and the block's 24-byte length, and feeds the
        // branch together with the displacement 21 in reg7.
        int eip6 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__cpu.eip, 24);
        int reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        int reg8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(new_esi);
        // reg9 is ESI minus the loaded dword, for example 5 minus 7 gives -2. reg10 keeps the
        // original ESI so the overflow, carry and auxiliary-carry calls see both operands and the
        // result.
        int reg9 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg8, reg1);
        int reg10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg8);
        // Overflow and sign are computed before the try because the branch call needs them; the
        // other flags are derived only inside the try or the catch.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg9, reg1, reg10);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg9);
        try {
        // The branch result is computed first inside the try, so if it throws, none of the CPU
        // writes below have happened and the catch can commit the earlier instructions instead.
        int eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg6, eip6, reg7, oflag, sflag);
        
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg10, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg9);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg9, reg1, reg10);
        boolean zflag;
        reg5 = new_esi;
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg9);
        reg6 = new_ecx;
        addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __cpu.setOverflowFlag(oflag);
        __cpu.setSignFlag(sflag);
        __cpu.setZeroFlag(zflag);
        __cpu.setAuxiliaryCarryFlag(aflag);
        __cpu.setParityFlag(pflag);
        __cpu.setCarryFlag(cflag);
        
        // eip and all registers reach the CPU only here, after every instruction has succeeded;
        // eip takes the branch result rather than an increment.
        __cpu.eip = eipTemp;
        __cpu.esi = reg5;
        __cpu.ecx = reg6;
        __cpu.eax = new_eax;
        }
        catch(ProcessorException e) {
        	boolean cflag = false;
        	boolean zflag = false;
        	boolean pflag = false;
        	boolean aflag = false;
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg10, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg9);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg9, reg1, reg10);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg9);
            addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __cpu.setOverflowFlag(oflag);
            __cpu.setSignFlag(sflag);
            __cpu.setZeroFlag(zflag);
            __cpu.setAuxiliaryCarryFlag(aflag);
            __cpu.setParityFlag(pflag);
            __cpu.setCarryFlag(cflag);
            // On a branch fault the subtraction has finished, so its full flag set, auxiliary
            // carry included, is committed and eip points at the branch at byte 22.
            __cpu.esi = new_esi;
            
            __cpu.ecx = new_ecx;
            __cpu.eax = new_eax;
            __cpu.eip += 22;
            
            
            __cpu.handleProtectedModeException(e);
            return x86Count;
        }
        return x86Count;
    }
    
    
    public int getX86Length() {
        // Matches the last entry of getPositions and the length used when computing eip6.
        return 24;
    }
    
    public int getX86Count() {
        // Same value execute returns as x86Count.
        return 6;
    }
    /**
     * One entry per micro-operation in execution order, 36 in all; entries must stay index-aligned
     * with getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            203, 219, 41, 205, 191, 203, 14, 229, 500, 161, 0, 14, 229, 24752, 169, 155, 0, 14, 229, -2744, 169, 207, 0, 204, 14, 307, 3, 4, 215, 16, 167, 0, 2, 8, 21, 105
        };
    }
    
    /**
     * Each entry pairs with the microcode at the same index and gives the byte offset ending its
     * instruction: five 2s, six each of 8, 13 and 19, nine 22s and four 24s. The group values
     * other than 24 are the eip increments used by the catch blocks.
     */
    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 2, 8, 8, 8, 8, 8, 8, 13, 13, 13, 13, 13, 13, 19, 19, 19, 19, 19, 19, 22, 22, 22, 22, 22, 22, 22, 22, 22, 24, 24, 24, 24
        };
    }
}
