/*
 * Runs a fixed run of nine x86 instructions, 38 bytes long, as one protected-mode block. It loads
 * three dwords through DS, arithmetic-shifts two of them right by 4 and stores them back, then
 * compares eax with ebx and takes a jnl branch. Register values live in locals, and Processor
 * fields are written only when the block exits. Each memory access and the jump sit in a try; on
 * ProcessorException the handler commits the effects of the instructions already finished, moves
 * eip to the faulting instruction's byte offset and passes the exception to
 * handleProtectedModeException. getMicrocodes and getPositions describe the same block as two
 * parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute is the block's whole behaviour. Its guest order is mov eax, mov edx, mov ebx, sar eax,
 * sar edx, store eax, store edx, cmp, jnl, with byte end offsets 5, 11, 17, 20, 23, 28, 34, 36,
 * 38. The eip adjustments in the handlers rely on these offsets, so reordering steps means
 * changing those numbers as well.
 */
public class FAST_PM_331810259 extends ProtectedModeTemplateBlock
{public int execute(Processor cpu)
{Segment ds = cpu.ds;

// mov eax, [DS:0x2201c4]
Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// 2228676 is 0x2201c4, the displacement named in the comment above; it is an offset that is
// resolved against seg0 inside the load.
int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228676);
// eax is held only in this local until an exit path copies it into cpu.eax, so a fault in a later
// step cannot leave a half-updated register file.
int eax;
try
{eax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch(ProcessorException pe1)
{ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228676);
// A fault in the first instruction commits nothing, and eip stays at the block start, so that
// instruction is the one to resume at.
cpu.eip += 0;
cpu.handleProtectedModeException(pe1);
// Every exit path returns 9, the same value as getX86Count, whether the block finishes or faults.
return 9;
}

// mov edx, [DS:0x2201a8]
Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228648);
int edx;
try
{edx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
} catch(ProcessorException pe2)
{int eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228648);
cpu.eax = eaxOut;
cpu.eip += 5;
cpu.handleProtectedModeException(pe2);
return 9;
}

// mov ebx, [DS:0x2201d8]
Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228696);
int ebx;
try
{ebx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
} catch(ProcessorException pe3)
{int eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
int edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228696);
cpu.edx = edxOut;
cpu.eax = eaxOut;
cpu.eip += 11;
cpu.handleProtectedModeException(pe3);
return 9;
}

// sar eax, 4; mov [DS:0x2201c4], eax
Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228676);
// The shift happens before the store. In x86 terms, SAR by 4 keeps the sign, for example
// 0xFFFFFF9C (-100) becomes 0xFFFFFFF9 (-7) and 100 becomes 6. eaxOut is therefore the shifted
// value, not the value that was loaded.
int eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxOut);
// A fault here is in the eax store at offset 23. Both shifts come before it in guest order, so the
// handler below also computes and commits the shifted edx and the flags of both shifts.
try
{ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr3, eaxValue);
} catch(ProcessorException pe4)
{int edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
int ebxOut = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx);
// flags of both SAR instructions, applied in turn
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
// Each second call takes the result of the first call as its input, so a flag the edx shift leaves
// unchanged keeps the eax shift's value. That value in turn started from the CPU's current flag.
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag, ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag, ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag, ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag, ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
// The overflow helper gets only the shift count and the incoming flag, never the shifted value.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag, ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228676);
// Only OF, SF, ZF, PF and CF are written on this path, and the auxiliary-carry flag is left as the
// CPU had it.
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxOut;
cpu.edx = edxOut;
cpu.eax = eaxOut;
// 23 is the offset of the eax store, so execution resumes at the instruction that faulted.
cpu.eip += 23;
cpu.handleProtectedModeException(pe4);
return 9;
}

// sar edx, 4; mov [DS:0x2201a8], edx
Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228648);
// edxOut is computed on the normal path exactly as in the pe4 handler, so both paths commit the
// same edx value.
int edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxOut);
try
{ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg4, addr4, edxValue);
} catch(ProcessorException pe5)
{int ebxOut = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx);
// flags of both SAR instructions, applied in turn
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag, ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag, ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag, ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag, ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag, ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228648);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxOut;
cpu.edx = edxOut;
cpu.eax = eaxOut;
// By offset 28 the eax store has finished, so only the edx store is redone after the handler runs.
cpu.eip += 28;
cpu.handleProtectedModeException(pe5);
return 9;
}

// cmp eax, ebx; jnl
int ebxOut = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx);
Segment cs = cpu.cs;
// nextEip is the block start plus its full 38-byte length, the address that follows the jnl when
// the branch is not taken.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 38);
// 61 is the 8-bit displacement of the jnl, measured from nextEip.
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(61);
int subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxOut);
int subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebxOut);
int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft, subRight);
// subOriginal keeps the left operand so that the flag helpers can see both the operands and the
// difference.
int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
// Only OF and SF are computed before the jump because the jnl condition needs just these two. In
// x86 terms it is taken when SF equals OF, that is, when eax >= ebx as signed numbers.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
int newEip;
try
{newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);
} catch(ProcessorException pe6)
{boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxOut;
cpu.edx = edxOut;
cpu.eax = eaxOut;
cpu.eip += 36;
cpu.handleProtectedModeException(pe6);
return 9;
}

// CF, PF, AF and ZF are computed only after the jump has succeeded, and they come from the same
// difference as OF and SF.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// Example in x86 terms. With eax = 5 and ebx = 3 the difference is 2, SF and OF are both clear,
// the branch is taken and eip becomes start + 38 + 61 = start + 99. With eax = 0x80000000 and ebx
// = 1 the difference is 0x7FFFFFFF, SF is clear and OF is set, so eip becomes start + 38.
cpu.eip = newEip;
cpu.ebx = ebxOut;
cpu.edx = edxOut;
cpu.eax = eaxOut;
return 9;
}
/**
 * 38 is the total byte length, which equals nextEip minus the start and the last value in
 * getPositions.
 */
public int getX86Length(){return 38;}
/**
 * 9 matches the instructions in execute, the value every path returns and the count of distinct
 * values in getPositions.
 */
public int getX86Count(){return 9;}
/**
 * The returned array has 50 entries and lines up index by index with getPositions, so the lengths
 * of the two arrays must stay equal.
 */
public int[] getMicrocodes()
{int[] micro = new int[50];
micro[0] = 14;
micro[1] = 229;
micro[2] = 452;
micro[3] = 169;
micro[4] = 155;
micro[5] = 0;
micro[6] = 14;
micro[7] = 229;
micro[8] = 424;
micro[9] = 169;
micro[10] = 209;
micro[11] = 0;
micro[12] = 14;
micro[13] = 229;
micro[14] = 472;
micro[15] = 169;
micro[16] = 200;
micro[17] = 0;
micro[18] = 152;
micro[19] = 26;
micro[20] = 4;
micro[21] = 360;
micro[22] = 155;
micro[23] = 646;
micro[24] = 220;
micro[25] = 26;
micro[26] = 4;
micro[27] = 360;
micro[28] = 209;
micro[29] = 646;
micro[30] = 152;
micro[31] = 14;
micro[32] = 229;
micro[33] = 452;
micro[34] = 161;
micro[35] = 0;
micro[36] = 220;
micro[37] = 14;
micro[38] = 229;
micro[39] = 424;
micro[40] = 161;
micro[41] = 0;
micro[42] = 152;
micro[43] = 222;
micro[44] = 16;
micro[45] = 167;
micro[46] = 2;
micro[47] = 8;
micro[48] = 61;
micro[49] = 149;
return micro;
}

/**
 * Each entry is the byte offset paired with the microcode at the same index. The runs of equal
 * values (six each at 5, 11, 17, 20, 23, 28 and 34, then two at 36 and four at 38) give the nine
 * end offsets that the handlers in execute use.
 */
public int[] getPositions()
{int[] pos = new int[50];
pos[0] = 5;
pos[1] = 5;
pos[2] = 5;
pos[3] = 5;
pos[4] = 5;
pos[5] = 5;
pos[6] = 11;
pos[7] = 11;
pos[8] = 11;
pos[9] = 11;
pos[10] = 11;
pos[11] = 11;
pos[12] = 17;
pos[13] = 17;
pos[14] = 17;
pos[15] = 17;
pos[16] = 17;
pos[17] = 17;
pos[18] = 20;
pos[19] = 20;
pos[20] = 20;
pos[21] = 20;
pos[22] = 20;
pos[23] = 20;
pos[24] = 23;
pos[25] = 23;
pos[26] = 23;
pos[27] = 23;
pos[28] = 23;
pos[29] = 23;
pos[30] = 28;
pos[31] = 28;
pos[32] = 28;
pos[33] = 28;
pos[34] = 28;
pos[35] = 28;
pos[36] = 34;
pos[37] = 34;
pos[38] = 34;
pos[39] = 34;
pos[40] = 34;
pos[41] = 34;
pos[42] = 36;
pos[43] = 36;
pos[44] = 36;
pos[45] = 36;
// The final run stops at 38, matching getX86Length, so the last microcodes belong to the jnl that
// ends the block.
pos[46] = 38;
pos[47] = 38;
pos[48] = 38;
pos[49] = 38;
return pos;
}
}
