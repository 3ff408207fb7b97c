/*
 * Runs a fixed sequence of steps against the emulated processor. It derives a new edx value and
 * stores it at two immediate DS addresses, reads a dword at SS:ESP and one at an immediate DS
 * address, adds them into ebp and writes the sum back at SS:ESP, then tests edi and picks the next
 * eip through a zero-flag jump helper. Results stay in locals until a commit point. Every memory
 * access and the jump sit in their own try; a ProcessorException makes the catch commit the
 * registers and flags reached so far, advance eip, hand over the exception and return.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2054411414 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on every exit, the same value getX86Count reports. Every change to proc happens at
     * a commit point, either in a catch or after the jump at the end.
     */
    public int execute(Processor proc)
    {
        int tempDword;
        Segment tempSegment;
        boolean o, a, p, z, s, c;
        
        // Set once and never changed, so each return path gives the same count.
        tempDword = 9;
        Segment ds = proc.ds;
        tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int tempInt0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036544);
        int edx = proc.edx;
        // Both operands come from the same edx snapshot. The result is kept in newEdx and reaches
        // proc.edx only when a catch or the final block commits it.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
        // Reloading from newEdx makes the stored dword the freshly computed edx value, not the old
        // register contents.
        int tempReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
        try {
        		ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tempSegment,tempInt0,tempReg0);
        } catch (ProcessorException processorexception) {
	        // On a fault, commit the state reached so far and hand the exception to the processor
	        c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	        p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        z = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	        // The address helper is called again with the same arguments as the failed step, and
	        // its result is dropped.
	        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036544);
	        proc.setOverflowFlag(o);
	        proc.setSignFlag(s);
	        proc.setZeroFlag(z);
	        proc.setParityFlag(p);
	        proc.setCarryFlag(c);
	        proc.edx = newEdx;
		// Eip moves forward by 2, a value in getPositions. Later catches use 8, 14, 17, 24 and 29,
		// so a fault further along leaves eip further ahead.
		proc.eip += 2;
	        // Called only after flags, edx and eip are written, so the handler sees the committed
	        // state.
	        proc.handleProtectedModeException(processorexception);
        	return tempDword;
        }
        tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Unlike the first address, this one takes the MEM_RESET helper's result as its first
        // argument instead of the literal 0.
        tempInt0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036532);
        tempReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
        try {
        		ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tempSegment,tempInt0,tempReg0);
        } catch (ProcessorException processorexception) {
	        c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	        p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        z = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036532);
	        proc.setOverflowFlag(o);
	        proc.setSignFlag(s);
	        proc.setZeroFlag(z);
	        proc.setParityFlag(p);
	        proc.setCarryFlag(c);
	        proc.edx = newEdx;
		proc.eip += 8;
	        proc.handleProtectedModeException(processorexception);
        	return tempDword;
        }
        // The stack access uses SS with the current esp. This method never writes esp back, so the
        // later store goes to the same address as this read.
        Segment ss = proc.ss;
        tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int esp = proc.esp;
        tempInt0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
        int stackValue;
        try {
        		// stackValue is assigned only inside the try. The catch always returns, so later
        		// uses see a definitely assigned value.
        		stackValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment,tempInt0);
        } catch (ProcessorException processorexception) {
	        c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	        p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        z = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
	        proc.setOverflowFlag(o);
	        proc.setSignFlag(s);
	        proc.setZeroFlag(z);
	        proc.setParityFlag(p);
	        proc.setCarryFlag(c);
	        proc.edx = newEdx;
		proc.eip += 14;
	        proc.handleProtectedModeException(processorexception);
        	return tempDword;
        }
        tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        tempInt0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036540);
        int memoryValue;
        try {
        		memoryValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment,tempInt0);
        } catch (ProcessorException processorexception) {
	        // The stack read succeeded before this fault, so this catch also commits ebp, derived
	        // from stackValue, alongside edx.
	        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(stackValue);
	        c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	        p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        z = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	        o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036540);
	        proc.setOverflowFlag(o);
	        proc.setSignFlag(s);
	        proc.setZeroFlag(z);
	        proc.setParityFlag(p);
	        proc.setCarryFlag(c);
	        proc.ebp = newEbp;
	        proc.edx = newEdx;
		proc.eip += 17;
	        proc.handleProtectedModeException(processorexception);
        	return tempDword;
        }
        tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        tempInt0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
        // ebpValue passes stackValue through the ebp store and load helpers. newEax does the same
        // for the memory dword and is committed as proc.eax.
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(stackValue));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue);
        int eaxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax);
        // The sum is used three times: as the dword stored at SS:ESP, as newEbp, and as input to
        // the ADD flag helpers if the store faults or the block completes.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebpValue, eaxValue);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sum);
        tempReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp);
        try {
        		// This writes the sum to the SS:ESP address that the earlier load read from.
        		ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tempSegment,tempInt0,tempReg0);
        } catch (ProcessorException processorexception) {
	        // From this step on, the catch takes carry, parity, zero, sign and overflow from the
	        // ADD flag helpers applied to sum, eaxValue and the reg2 form of ebpValue. It also
	        // sets the auxiliary carry flag, and eax is committed here for the first time.
	        c = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpValue));
	        p = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
	        a = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpValue));
	        z = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
	        s = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
	        o = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpValue));
	        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
	        proc.setOverflowFlag(o);
	        proc.setSignFlag(s);
	        proc.setZeroFlag(z);
	        proc.setAuxiliaryCarryFlag(a);
	        proc.setParityFlag(p);
	        proc.setCarryFlag(c);
	        proc.ebp = newEbp;
	        proc.edx = newEdx;
	        proc.eax = newEax;
		proc.eip += 24;
	        proc.handleProtectedModeException(processorexception);
        	return tempDword;
        }
        Segment cs = proc.cs;
        // Passes 31, the same length getX86Length returns, as the eip advance. The jump helper
        // receives this value as nextEip.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 31);
        // The immediate 11 is passed to the jump helper together with nextEip and the zero flag.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        int edi = proc.edi;
        // edi is ANDed with itself. Only the flags read the result, and proc.edi is never written.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi));
        // The zero flag has to exist before the jump, because the helper takes it as its condition
        // argument.
        z = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int newEip;
        try {
        		// The jump helper takes cs and can throw. In that case eip is advanced by 29
        		// instead of being replaced.
        		newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,nextEip,jumpOffset,z);
        } catch (ProcessorException processorexception) {
	        c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	        p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
	        // Auxiliary carry still comes from the earlier ADD operands, while parity, zero and
	        // sign come from the AND result.
	        a = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpValue));
	        s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
	        o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	        proc.setOverflowFlag(o);
	        proc.setSignFlag(s);
	        proc.setZeroFlag(z);
	        proc.setAuxiliaryCarryFlag(a);
	        proc.setParityFlag(p);
	        proc.setCarryFlag(c);
	        proc.ebp = newEbp;
	        proc.edx = newEdx;
	        proc.eax = newEax;
		proc.eip += 29;
	        proc.handleProtectedModeException(processorexception);
        	return tempDword;
        }
        // On success the flags are computed the same way as in the last catch, then committed
        // along with the registers.
        c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        a = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpValue));
        s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	proc.setOverflowFlag(o);
	proc.setSignFlag(s);
	proc.setZeroFlag(z);
	proc.setAuxiliaryCarryFlag(a);
	proc.setParityFlag(p);
	proc.setCarryFlag(c);
	// Eip is replaced with the jump helper's result rather than incremented, so the caller
	// continues wherever the helper chose.
	proc.eip = newEip;
        proc.ebp = newEbp;
        proc.edx = newEdx;
        proc.eax = newEax;
        return tempDword;
    }

    /**
     * Must stay equal to the length passed to the eip update at the jump step and to the last
     * entry of getPositions.
     */
    public int getX86Length()
    {
        return 31;
    }

    /**
     * Must stay equal to the value execute returns.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * A new array is built on each call, so a caller that changes it does not affect later calls.
     */
    public int[] getMicrocodes()
    {
        return new int[] {0x00DC, 0x00D9, 0x0029, 0x00D1, 0x00BF, 0x00DC, 0x000E, 0x00E5, 0x1340, 0x00A1, 0x0000, 0x00DC, 0x000E, 0x00E5, 0x1334, 0x00A1, 0x0000, 0x0005, 0x0137, 0x00A9, 0x0101, 0x0000, 0x000E, 0x00E5, 0x133C, 0x00A9, 0x009B, 0x0000, 0x00F1, 0x00C0, 0x0014, 0x0101, 0x00CA, 0x00F1, 0x0005, 0x0137, 0x00A1, 0x0000, 0x00D0, 0x00DF, 0x0039, 0x00BF, 0x0002, 0x0008, 0x000B, 0x002D};
    }

    /**
     * Has the same 46 entries as getMicrocodes. Values never decrease and end at 31, equal to
     * getX86Length, and every eip step used in the catches appears among them.
     */
    public int[] getPositions()
    {
        return new int[] {2, 2, 2, 2, 2, 8, 8, 8, 8, 8, 8, 14, 14, 14, 14, 14, 14, 17, 17, 17, 17, 17, 22, 22, 22, 22, 22, 22, 24, 24, 24, 24, 24, 27, 27, 27, 27, 27, 29, 29, 29, 29, 31, 31, 31, 31};
    }
}
