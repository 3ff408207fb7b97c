/*
 * Runs a fixed group of fourteen x86 instructions, 43 bytes long, in one call against a
 * protected-mode Processor. The instructions move dwords between memory at ecx, memory at eax, a
 * fixed immediate address and the eax, edx and esi registers. They then increment esi, compare esi
 * with edi and take a conditional short jump. Intermediate values stay in locals and reach the cpu
 * fields only at the end, or inside a catch when a memory access or the jump helper throws a
 * ProcessorException. The four accessors at the bottom return constants that must agree with the
 * eip offsets used inside execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;

/**
 * A ProtectedModeTemplateBlock whose only logic is execute; the other methods return constant
 * length, count and table data that describe the same 43 bytes.
 */
public class FAST_PM__43682992 extends ProtectedModeTemplateBlock {

    /**
     * Returns 14 on every path, the same value as getX86Count, whether all instructions ran or a
     * fault stopped the block part way.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        int reg0;
        int reg1;
        int reg2;
        int reg3;
        int data;
        int eax;
        int edx;
        // Holds edx after the second load into edx; edx keeps the first loaded value because
        // several later catches still rebuild eax from it.
        int edxNext;
        int esi;
        int nextEip;
        int offset;
        // minuend and subtrahend are esi and edi, difference is their 32-bit difference, and
        // original keeps esi before the subtraction so the overflow, carry and auxiliary helpers
        // can see both operands.
        int minuend;
        int subtrahend;
        int difference;
        int original;
        int target;
        // From the setters used below: flag0 is parity, flag1 auxiliary carry, flag2 zero, flag3
        // sign, flag4 overflow and flag5 carry.
        boolean flag0;
        boolean flag1;
        boolean flag2;
        boolean flag3;
        boolean flag4;
        boolean flag5;
        org.rendador.emulator.processor.Segment seg0;
        int addr0;

        /* registers not written inside the block are read once */
        org.rendador.emulator.processor.Segment ds = cpu.ds;
        // Each memory step reloads seg0 from ds and rebuilds addr0 from scratch, so no step
        // depends on what the previous step left in them.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx = cpu.ecx;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
        // The address is ecx plus the byte immediate 4; for example ecx = 0x1000 gives 0x1004.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        try
          {
              reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              /* on a fault, commit the state of the completed instructions and point eip at the faulting one */
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
                // The first instruction faulted, so eip stays at the block start and no register
                // is written before the handler runs.
                cpu.eip += 0;
              cpu.handleProtectedModeException(processorexception);
              // The same count is returned as on the normal path, even though only part of the
              // block ran.
              return 14;
          }
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Starting from MEM_RESET with no immediate gives the address ecx itself, not ecx plus 4.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
        try
          {
              reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              // Only the first instruction had completed, and it changed only eax, so eax is
              // written and eip moves 3 bytes to the faulting second instruction.
              eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
              cpu.eax = eax;
                cpu.eip += 3;
              cpu.handleProtectedModeException(processorexception);
              return 14;
          }
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The target address is the value first loaded from ecx plus 4, passed through the eax
        // store, so the store goes to memory at the new eax.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
        // edx takes the dword read from ecx, and that same value is the data written at the new
        // eax.
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
        data = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try
          {
              ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, data);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
              cpu.edx = edx;
              cpu.eax = eax;
                cpu.eip += 5;
              cpu.handleProtectedModeException(processorexception);
              return 14;
          }
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        try
          {
              reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              // The instruction at offset 7 copies edx into eax, and the normal path never keeps
              // that copy in a local, so the catch rebuilds eax from edx.
              eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
              cpu.edx = edx;
              cpu.eax = eax;
                cpu.eip += 9;
              cpu.handleProtectedModeException(processorexception);
              return 14;
          }
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the copied edx value plus 4, which is where eax points after the copy.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        // The second load into edx replaces its value; edx itself is kept for the eax rebuilds in
        // later catches.
        edxNext = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg2);
        data = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxNext);
        try
          {
              ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, data);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
              // The load into edx at offset 9 had finished, so the catch commits edxNext rather
              // than the first edx value.
              cpu.edx = edxNext;
              cpu.eax = eax;
                cpu.eip += 12;
              cpu.handleProtectedModeException(processorexception);
              return 14;
          }
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        // The immediate 2238628 is written as data at ecx plus 4; the same constant later serves
        // as an absolute address when reading at 151 and writing at 205.
        data = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2238628);
        try
          {
              ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, data);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
              cpu.edx = edxNext;
              cpu.eax = eax;
                cpu.eip += 15;
              cpu.handleProtectedModeException(processorexception);
              return 14;
          }
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address has no base register, only the immediate, so this read does not depend on
        // ecx or eax.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2238628);
        try
          {
              reg3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2238628);
              cpu.edx = edxNext;
              cpu.eax = eax;
                cpu.eip += 22;
              cpu.handleProtectedModeException(processorexception);
              return 14;
          }
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
        // eax is finally set on the normal path, from the dword read at the fixed address; from
        // here on the catches commit this local instead of rebuilding eax from edx.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg3);
        data = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        try
          {
              ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, data);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
              cpu.edx = edxNext;
              cpu.eax = eax;
                cpu.eip += 27;
              cpu.handleProtectedModeException(processorexception);
              return 14;
          }
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the new eax plus 4, and the data stored there is ecx.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        data = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        try
          {
              ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, data);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
              cpu.edx = edxNext;
              cpu.eax = eax;
                cpu.eip += 29;
              cpu.handleProtectedModeException(processorexception);
              return 14;
          }
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2238628);
        // ecx is also written to the fixed address that eax was read from at 154.
        data = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        try
          {
              ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, data);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              // The esi increment at offset 32 comes before this store in instruction order, but
              // the normal path computes it only after the store. The catch therefore rebuilds esi
              // plus one and its flags from cpu.esi. Carry is not touched, because INC leaves the
              // carry flag unchanged.
              esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
              flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
              flag1 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
              flag2 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
              flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
              flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
              addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2238628);
              // These increment flags are written only on this fault path; on the normal path the
              // compare sets all six flags right after, so the increment's flags would be
              // overwritten anyway.
              cpu.setOverflowFlag(flag4);
              cpu.setSignFlag(flag3);
              cpu.setZeroFlag(flag2);
              cpu.setAuxiliaryCarryFlag(flag1);
              cpu.setParityFlag(flag0);
              cpu.esi = esi;
              cpu.edx = edxNext;
              cpu.eax = eax;
                cpu.eip += 33;
              cpu.handleProtectedModeException(processorexception);
              return 14;
          }
        
        // The deferred increment of esi; nothing between offset 32 and here reads esi, so
        // computing it late gives the same value.
        esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
        // The jump is resolved against cs, replacing the ds segment used for every memory step
        // above.
        seg0 = cpu.cs;
        // nextEip is eip plus 43, the byte length reported by getX86Length, that is, the address
        // just past the block.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 43);
        // The signed byte displacement of the short jump.
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-78);
        minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
        subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
        // For example, esi = 5 and edi = 7 give a difference of -2, so the sign flag is set and
        // signed overflow does not occur.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
        original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        // Only overflow and sign are computed before the jump, because a jump-if-less decision
        // depends on those two flags alone.
        flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, original);
        flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try
          {
              // Per x86 JL semantics, the branch is taken when sign and overflow differ. With the
              // example above, the target is nextEip minus 78, which is 35 bytes before the entry
              // eip; otherwise the target is nextEip.
              target = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg0, nextEip, offset, flag4, flag3);
          }
        catch (org.rendador.emulator.processor.ProcessorException processorexception) 
          {
              // If the jump helper throws, the rest of the compare flags are still computed, so
              // all six flags, esi, edx and eax are committed before eip moves to the jump at
              // offset 41.
              flag5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, subtrahend);
              flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
              flag1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, original);
              flag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
              ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
              cpu.setOverflowFlag(flag4);
              cpu.setSignFlag(flag3);
              cpu.setZeroFlag(flag2);
              cpu.setAuxiliaryCarryFlag(flag1);
              cpu.setParityFlag(flag0);
              cpu.setCarryFlag(flag5);
              cpu.esi = esi;
              cpu.edx = edxNext;
              cpu.eax = eax;
                cpu.eip += 41;
              cpu.handleProtectedModeException(processorexception);
              return 14;
          }
        // Carry, parity, auxiliary and zero are computed after the jump because the jump does not
        // read them; they are still needed as the compare's flag result.
        flag5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, subtrahend);
        flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        flag1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, original);
        flag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag4);
        cpu.setSignFlag(flag3);
        cpu.setZeroFlag(flag2);
        cpu.setAuxiliaryCarryFlag(flag1);
        cpu.setParityFlag(flag0);
        cpu.setCarryFlag(flag5);
        // eip is replaced by the helper's result rather than incremented, because that result
        // already holds either the branch target or nextEip.
        cpu.eip = target;
        cpu.esi = esi;
        cpu.edx = edxNext;
        cpu.eax = eax;
        return 14;
    }

    /**
     * Must match the 43 passed to the eip update at 235 and the last entry of getPositions.
     */
    public int getX86Length() {return 43;}
    /**
     * Must match the value that execute returns on every path.
     */
    public int getX86Count() { return 14;}
    /**
     * Builds a new array on each call; it has 77 entries, one for each entry of getPositions.
     */
    public int[] getMicrocodes() { return new int[]{14, 308, 3, 4, 169, 155, 0, 14, 308, 169, 209, 0, 220, 14, 307, 161, 0, 220, 155, 14, 308, 3, 4, 169, 209, 0, 220, 14, 307, 3, 4, 161, 0, 255, 10404, 14, 308, 3, 4, 161, 0, 14, 229, 10404, 169, 155, 0, 152, 14, 308, 161, 0, 203, 14, 307, 3, 4, 161, 0, 204, 54, 207, 170, 203, 14, 229, 10404, 161, 0, 204, 223, 16, 167, 2, 8, -78, 105};}
    /**
     * Also 77 entries, in non-decreasing order and ending at 43; every nonzero eip increment used
     * in the catches of execute appears among these values.
     */
    public int[] getPositions() {return new int[]{3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 5, 7, 7, 7, 7, 7, 9, 9, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 15, 22, 22, 22, 22, 22, 22, 22, 22, 27, 27, 27, 27, 27, 27, 29, 29, 29, 29, 29, 32, 32, 32, 32, 32, 32, 32, 33, 33, 33, 33, 39, 39, 39, 39, 39, 39, 41, 41, 41, 41, 43, 43, 43, 43};}
}
