/*
 * Emulates a fixed run of 23 x86 instructions, 66 bytes long, in protected mode as one Java
 * method. Each pass copies the bytes at offsets 0..3 and 80..83 from ds:eax to the same offsets at
 * ds:edx through the low byte of ecx, adds 160 to eax and edx and 2 to ebx, then compares ebx with
 * 16 and branches back to the block start while it is smaller. Register values live in locals and
 * reach the processor only at the end, or in a catch handler when a memory access or the jump
 * throws. Each handler commits just what the instructions before the faulting one changed, moves
 * eip to that instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every call to execute starts from the processor's current registers and
 * keeps nothing between calls.
 */
public class FAST_PM_36019146 extends ProtectedModeTemplateBlock {

    /**
     * Runs one pass of the loop body and returns the instruction count; it never loops inside
     * itself, and repetition happens only through the eip it leaves behind. On a fault it returns
     * early after committing partial state, so the processor's registers must be read only after
     * this returns.
     */
    public int execute(Processor processor) {
	// Returned on every exit path, including the fault paths, where fewer than 23 instructions
	// actually completed.
	int x86_count = 23;
	// Each segment local is loaded from the same ds value, so all sixteen memory accesses go
	// through the data segment.
	Segment s0,s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15;
	int a0,a1,a2,a3,a4,a5,a6,a7,a8,a9,a10,a11,a12,a13,a14,a15;
	int r0,r1,r2;
	int offset,diff,newEax,newEdx;
	// Flags are computed only on the normal exit or in a catch handler, and only the flags of the
	// last arithmetic instruction that completed are written back.
	boolean of,sf,zf,af,pf,cf;
	int eip,eax,ebx,ecx,edx;
	Segment cs,ds;
	// copy bytes from [eax+n] to [edx+n] through CL
	ds = processor.ds;
	s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Snapshot of eax for address math; processor.eax is not written until the end or a fault
	// handler, which keeps a faulting pass from leaving a half-updated register.
	eax = processor.eax;
	// Address for the first load is eax plus 0 relative to the reset accumulator passed in as 0.
	a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,eax);
	try {
	    // Reads one byte from ds at the computed address; this can throw, which is why it sits in
	    // its own try.
	    r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s0,a0);
	} catch (ProcessorException pe){
	    a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,eax);
	// Adding 0 keeps eip at the first instruction, since nothing has completed yet and no register
	// or flag needs committing.
	processor.eip+=0;
// The exception goes to the processor only after eip and any committed registers are set, so its
// handling sees the state at the faulting instruction.
processor.handleProtectedModeException(pe);
	    // Leaving here skips every later copy, so the destination memory is untouched on this
	    // path.
	    return x86_count;
	}
	s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	edx = processor.edx;
	a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx);
	// Puts the loaded byte into the low byte of ecx, keeping the upper 24 bits; the first call
	// starts from processor.ecx and later ones chain through the ecx local.
	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(processor.ecx,r0);
	// Reads CL back so the stored value is exactly the byte in the updated ecx rather than the raw
	// load result.
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
	try {
	    // The write can throw; the loaded byte is already in the ecx local at that point.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(s1,a1,r0);
	} catch (ProcessorException pe){
	    a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx);
	// The store begins at byte offset 2, just past the two-byte load that completed.
	processor.eip+=2;
	// The completed load changed CL, so ecx is committed before reporting the fault.
	processor.ecx = ecx;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Second source byte at eax plus 1.
	a2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),1);
	try {
	    r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s2,a2);
	} catch (ProcessorException pe){
	    a2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),1);
	// Eip lands on the third instruction at offset 4; both earlier instructions changed only CL
	// and memory, so committing ecx is enough.
	processor.eip+=4;
	processor.ecx = ecx;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Destination mirrors the source offset, here edx plus 1.
	a3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),1);
	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,r0);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(s3,a3,r0);
	} catch (ProcessorException pe){
	    a3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),1);
	// Offset 7 is where the fourth instruction starts.
	processor.eip+=7;
	processor.ecx = ecx;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Third source byte at eax plus 2.
	a4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),2);
	try {
	    r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s4,a4);
	} catch (ProcessorException pe){
	    a4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),2);
	// Offset 10 marks the fifth instruction.
	processor.eip+=10;
	processor.ecx = ecx;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Destination edx plus 2 for the byte just loaded.
	a5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),2);
	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,r0);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(s5,a5,r0);
	} catch (ProcessorException pe){
	    a5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),2);
	// Offset 13 is the start of the store to edx plus 2.
	processor.eip+=13;
	processor.ecx = ecx;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Fourth source byte at eax plus 3, which ends the first group of four.
	a6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),3);
	try {
	    r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s6,a6);
	} catch (ProcessorException pe){
	    a6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),3);
	// Offset 16 is the start of this load.
	processor.eip+=16;
	processor.ecx = ecx;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Destination edx plus 3 ends the first four-byte copy.
	a7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),3);
	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,r0);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(s7,a7,r0);
	} catch (ProcessorException pe){
	    a7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),3);
	// Offset 19 is the start of this store.
	processor.eip+=19;
	processor.ecx = ecx;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// The second group begins 80 bytes further on; with eax = 0x1000 this reads 0x1050.
	a8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),80);
	try {
	    r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s8,a8);
	} catch (ProcessorException pe){
	    a8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),80);
	// Offset 22 is the start of this load.
	processor.eip+=22;
	processor.ecx = ecx;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Destination edx plus 80, matching the source row offset.
	a9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),80);
	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,r0);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(s9,a9,r0);
	} catch (ProcessorException pe){
	    a9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),80);
	// Offset 25 is the start of this store.
	processor.eip+=25;
	processor.ecx = ecx;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Source eax plus 81, the second byte of the second group.
	a10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),81);
	try {
	    r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s10,a10);
	} catch (ProcessorException pe){
	    a10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),81);
	// Offset 28 is the start of this load.
	processor.eip+=28;
	processor.ecx = ecx;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Destination edx plus 81, still built from the unchanged edx local.
	a11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),81);
	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,r0);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
	try {
	    // In instruction order the eax add sits before this store, although the Java code performs
	    // the add only afterwards.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(s11,a11,r0);
	} catch (ProcessorException pe){
	    // the fault is reported after eax += 80
	    newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    // Carry comes from the immediate and the original eax, not from the sum alone; the other
	    // five flags below use the same operands.
	    cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
	    pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
	    zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
	    // Recomputes the faulting store's address; the result is not used after this point.
	    a11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),81);
	    // Flags are written before eip and the exception, matching the state right after the add.
	    processor.setOverflowFlag(of);
	    processor.setSignFlag(sf);
	    processor.setZeroFlag(zf);
	    processor.setAuxiliaryCarryFlag(af);
	    processor.setParityFlag(pf);
	    processor.setCarryFlag(cf);
	    processor.ecx = ecx;
	    // The add of 80 completed before the faulting store, so eax is committed as the original
	    // value plus 80.
	    processor.eax = newEax;
	// Offset 34 is where the store to edx plus 81 starts, after the three-byte add that ended
	// there.
	processor.eip+=34;
	processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// The assignment inside the argument advances the eax local by 80 for good, so this reads the
	// entry eax plus 82 and every later eax use sees the new value. Example: eax 0x1000 becomes
	// 0x1050 and the load reads 0x1052.
	a12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)))),2);
	try {
	    r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s12,a12);
	} catch (ProcessorException pe){
	    // The add of 80 to edx precedes this load in instruction order, so a fault here commits it
	    // and its flags.
	    newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
	    pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
	    zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
	    a12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),2);
	    processor.setOverflowFlag(of);
	    processor.setSignFlag(sf);
	    processor.setZeroFlag(zf);
	    processor.setAuxiliaryCarryFlag(af);
	    processor.setParityFlag(pf);
	    processor.setCarryFlag(cf);
	    // The edx local is still the entry value, so the incremented copy is written instead.
	    processor.edx = newEdx;
	    processor.ecx = ecx;
	    // The eax local already holds entry eax plus 80 from the address expression above.
	    processor.eax = eax;
	// Offset 40 is this load, after the edx add that ends there.
	processor.eip+=40;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Advances the edx local by 80 inside the address argument, so the store goes to entry edx
	// plus 82, pairing with the source at entry eax plus 82.
	a13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)))),2);
	// CL now takes the byte loaded from eax plus 82.
	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,r0);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(s13,a13,r0);
	} catch (ProcessorException pe){
	    // The ebx add precedes this store; its base comes from processor.ebx, which has not been
	    // written yet, so it is the entry value.
	    ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	    // These flags describe ebx plus 2 and replace the edx add's flags, because the ebx add is
	    // the later of the two.
	    cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
	    pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	    af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
	    zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	    sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	    of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
	    a13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),2);
	    processor.setOverflowFlag(of);
	    processor.setSignFlag(sf);
	    processor.setZeroFlag(zf);
	    processor.setAuxiliaryCarryFlag(af);
	    processor.setParityFlag(pf);
	    processor.setCarryFlag(cf);
	    processor.ebx = ebx;
	    // The edx local already includes the first add of 80, so it is committed directly.
	    processor.edx = edx;
	    processor.ecx = ecx;
	    processor.eax = eax;
	// Offset 46 is this store, after the two-byte-wide gap taken by the ebx add.
	processor.eip+=46;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Eax is already 80 ahead, so this reads entry eax plus 83, the last source byte of the pass.
	a14 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),3);
	try {
	    r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s14,a14);
	} catch (ProcessorException pe){
	    // A second add of 80 to edx precedes this load and is committed together with the earlier
	    // ebx add.
	    newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	    // Flags come from the second edx add, the last arithmetic instruction before the fault.
	    cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
	    pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
	    zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
	    a14 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),3);
	    processor.setOverflowFlag(of);
	    processor.setSignFlag(sf);
	    processor.setZeroFlag(zf);
	    processor.setAuxiliaryCarryFlag(af);
	    processor.setParityFlag(pf);
	    processor.setCarryFlag(cf);
	    processor.ebx = ebx;
	    // The edx local holds only one add of 80 here, so the copy with both adds is written.
	    processor.edx = newEdx;
	    processor.ecx = ecx;
	    processor.eax = eax;
	// Offset 52 is this load.
	processor.eip+=52;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	s15 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Edx is advanced a second time and then offset by -77, which lands on entry edx plus 83.
	// Example: 0x2000 becomes 0x20A0, and 0x20A0 - 77 = 0x2053.
	a15 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)))),-77);
	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,r0);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(s15,a15,r0);
	} catch (ProcessorException pe){
	    // A second add of 80 to eax precedes this store; the eax local stays at entry plus 80, so
	    // the total is computed here.
	    newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	    cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
	    pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
	    zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
	    a15 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edx),-77);
	    processor.setOverflowFlag(of);
	    processor.setSignFlag(sf);
	    processor.setZeroFlag(zf);
	    processor.setAuxiliaryCarryFlag(af);
	    processor.setParityFlag(pf);
	    processor.setCarryFlag(cf);
	    processor.ebx = ebx;
	    // The edx local already carries both adds of 80.
	    processor.edx = edx;
	    processor.ecx = ecx;
	    // Entry eax plus 160 is committed because both eax adds came before the faulting store.
	    processor.eax = newEax;
	// Offset 58 is the final store of the pass.
	processor.eip+=58;
processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	// eax += 80, ebx += 2, then jump back to the block start while ebx < 16
	newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	// Entry ebx plus 2; processor.ebx is still unmodified on this path.
	ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	cs = processor.cs;
	// Eip points past the whole block, at entry eip plus 66, as the fall-through target.
	eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,66);
	// The -66 offset applied to the advanced eip gives the block's first byte, which is the loop
	// target.
	offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-66);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
	r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16);
	// The difference ebx minus 16 drives the comparison flags; the result is not written to any
	// register.
	diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0,r1);
	r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
	// Overflow and sign are computed before the jump because the jump condition needs them; the
	// other four flags wait until the jump succeeds.
	of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff,r1,r2);
	sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
	try {
	    // The jump is taken when the sign and overflow flags differ, which means a signed ebx
	    // below 16. With ebx entering at 0, ebx becomes 2, the difference is -14, sf is 1 and of
	    // is 0, so eip returns to the start. With ebx entering at 14 or 20, the difference is 0 or
	    // 6, both flags are clear, and the block falls through.
	    eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,eip,offset,of,sf);
	} catch (ProcessorException pe){
	    // The compare completed, so its full flag set and all four registers are committed, with
	    // eip left on the jump instruction.
	    newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
	    cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2,r1);
	    pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
	    af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff,r1,r2);
	    zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    processor.setOverflowFlag(of);
	    processor.setSignFlag(sf);
	    processor.setZeroFlag(zf);
	    processor.setAuxiliaryCarryFlag(af);
	    processor.setParityFlag(pf);
	    processor.setCarryFlag(cf);
	    processor.ebx = ebx;
	    processor.edx = edx;
	    processor.ecx = ecx;
	    processor.eax = newEax;
	// Offset 64 is the two-byte jump at the end of the block.
	processor.eip+=64;
	processor.handleProtectedModeException(pe);
	    return x86_count;
	}
	// Computed only after the jump returned, from the same difference and operands that fed the
	// jump.
	cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2,r1);
	pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
	af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff,r1,r2);
	zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	processor.setOverflowFlag(of);
	processor.setSignFlag(sf);
	processor.setZeroFlag(zf);
	processor.setAuxiliaryCarryFlag(af);
	processor.setParityFlag(pf);
	processor.setCarryFlag(cf);
	// Either the block start, when the jump was taken, or entry eip plus 66.
	processor.eip = eip;
	processor.ebx = ebx;
	processor.edx = edx;
	processor.ecx = ecx;
	// Register writes come last so the processor never holds part of a completed pass.
	processor.eax = newEax;
        // Execution reports all 23 instructions.
        return x86_count;
    }

    /**
     * Byte length of the block; this is the same 66 used for the fall-through eip and negated for
     * the branch offset.
     */
    public int getX86Length() {
        return 66;
    }

    /**
     * Must agree with the x86_count returned by execute.
     */
    public int getX86Count() {
        return 23;
    }

    /**
     * Microcode sequence for the 23 instructions in their original order, including the eax add
     * placed before the store to edx plus 81.
     */
    public int[] getMicrocodes() {
        // The size must equal the length of the array from getPositions, because the two arrays
        // are read index by index.
        int[] ret = new int[147];
        ret[0] = 14;
        ret[1] = 307;
        ret[2] = 22;
        ret[3] = 94;
        ret[4] = 0;
        ret[5] = 137;
        ret[6] = 14;
        ret[7] = 309;
        ret[8] = 66;
        ret[9] = 0;
        ret[10] = 14;
        ret[11] = 307;
        ret[12] = 3;
        ret[13] = 1;
        ret[14] = 22;
        ret[15] = 94;
        ret[16] = 0;
        ret[17] = 137;
        ret[18] = 14;
        ret[19] = 309;
        ret[20] = 3;
        ret[21] = 1;
        ret[22] = 66;
        ret[23] = 0;
        ret[24] = 14;
        ret[25] = 307;
        ret[26] = 3;
        ret[27] = 2;
        ret[28] = 22;
        ret[29] = 94;
        ret[30] = 0;
        ret[31] = 137;
        ret[32] = 14;
        ret[33] = 309;
        ret[34] = 3;
        ret[35] = 2;
        ret[36] = 66;
        ret[37] = 0;
        ret[38] = 14;
        ret[39] = 307;
        ret[40] = 3;
        ret[41] = 3;
        ret[42] = 22;
        ret[43] = 94;
        ret[44] = 0;
        ret[45] = 137;
        ret[46] = 14;
        ret[47] = 309;
        ret[48] = 3;
        ret[49] = 3;
        ret[50] = 66;
        ret[51] = 0;
        ret[52] = 14;
        ret[53] = 307;
        ret[54] = 3;
        ret[55] = 80;
        ret[56] = 22;
        ret[57] = 94;
        ret[58] = 0;
        ret[59] = 137;
        ret[60] = 14;
        ret[61] = 309;
        ret[62] = 3;
        ret[63] = 80;
        ret[64] = 66;
        ret[65] = 0;
        ret[66] = 14;
        ret[67] = 307;
        ret[68] = 3;
        ret[69] = 81;
        ret[70] = 22;
        ret[71] = 94;
        ret[72] = 0;
        ret[73] = 152;
        ret[74] = 168;
        ret[75] = 80;
        ret[76] = 20;
        ret[77] = 155;
        ret[78] = 202;
        ret[79] = 137;
        ret[80] = 14;
        ret[81] = 309;
        ret[82] = 3;
        ret[83] = 81;
        ret[84] = 66;
        ret[85] = 0;
        ret[86] = 220;
        ret[87] = 168;
        ret[88] = 80;
        ret[89] = 20;
        ret[90] = 209;
        ret[91] = 202;
        ret[92] = 14;
        ret[93] = 307;
        ret[94] = 3;
        ret[95] = 2;
        ret[96] = 22;
        ret[97] = 94;
        ret[98] = 0;
        ret[99] = 199;
        ret[100] = 168;
        ret[101] = 2;
        ret[102] = 20;
        ret[103] = 200;
        ret[104] = 202;
        ret[105] = 137;
        ret[106] = 14;
        ret[107] = 309;
        ret[108] = 3;
        ret[109] = 2;
        ret[110] = 66;
        ret[111] = 0;
        ret[112] = 220;
        ret[113] = 168;
        ret[114] = 80;
        ret[115] = 20;
        ret[116] = 209;
        ret[117] = 202;
        ret[118] = 14;
        ret[119] = 307;
        ret[120] = 3;
        ret[121] = 3;
        ret[122] = 22;
        ret[123] = 94;
        ret[124] = 0;
        ret[125] = 152;
        ret[126] = 168;
        ret[127] = 80;
        ret[128] = 20;
        ret[129] = 155;
        ret[130] = 202;
        ret[131] = 137;
        ret[132] = 14;
        ret[133] = 309;
        ret[134] = 3;
        ret[135] = -77;
        ret[136] = 66;
        ret[137] = 0;
        ret[138] = 199;
        ret[139] = 168;
        ret[140] = 16;
        ret[141] = 16;
        ret[142] = 167;
        ret[143] = 2;
        ret[144] = 8;
        ret[145] = -66;
        ret[146] = 105;
        return ret;
    }

    /**
     * Gives, for each microcode entry at the same index, the byte offset just past the instruction
     * it belongs to; the values never decrease and take 23 distinct values.
     */
    public int[] getPositions() {
        // Same length as the microcode array.
        int[] ret = new int[147];
        // The first five entries share offset 2, the end of the first load, whose fault handler
        // leaves eip at offset 0.
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 4;
        ret[10] = 7;
        ret[11] = 7;
        ret[12] = 7;
        ret[13] = 7;
        ret[14] = 7;
        ret[15] = 7;
        ret[16] = 7;
        ret[17] = 10;
        ret[18] = 10;
        ret[19] = 10;
        ret[20] = 10;
        ret[21] = 10;
        ret[22] = 10;
        ret[23] = 10;
        ret[24] = 13;
        ret[25] = 13;
        ret[26] = 13;
        ret[27] = 13;
        ret[28] = 13;
        ret[29] = 13;
        ret[30] = 13;
        ret[31] = 16;
        ret[32] = 16;
        ret[33] = 16;
        ret[34] = 16;
        ret[35] = 16;
        ret[36] = 16;
        ret[37] = 16;
        ret[38] = 19;
        ret[39] = 19;
        ret[40] = 19;
        ret[41] = 19;
        ret[42] = 19;
        ret[43] = 19;
        ret[44] = 19;
        ret[45] = 22;
        ret[46] = 22;
        ret[47] = 22;
        ret[48] = 22;
        ret[49] = 22;
        ret[50] = 22;
        ret[51] = 22;
        ret[52] = 25;
        ret[53] = 25;
        ret[54] = 25;
        ret[55] = 25;
        ret[56] = 25;
        ret[57] = 25;
        ret[58] = 25;
        ret[59] = 28;
        ret[60] = 28;
        ret[61] = 28;
        ret[62] = 28;
        ret[63] = 28;
        ret[64] = 28;
        ret[65] = 28;
        ret[66] = 31;
        ret[67] = 31;
        ret[68] = 31;
        ret[69] = 31;
        ret[70] = 31;
        ret[71] = 31;
        ret[72] = 31;
        // Entries carrying 34 belong to the eax add that the catch for the store to edx plus 81
        // commits before reporting eip at 34.
        ret[73] = 34;
        ret[74] = 34;
        ret[75] = 34;
        ret[76] = 34;
        ret[77] = 34;
        ret[78] = 34;
        ret[79] = 37;
        ret[80] = 37;
        ret[81] = 37;
        ret[82] = 37;
        ret[83] = 37;
        ret[84] = 37;
        ret[85] = 37;
        ret[86] = 40;
        ret[87] = 40;
        ret[88] = 40;
        ret[89] = 40;
        ret[90] = 40;
        ret[91] = 40;
        ret[92] = 43;
        ret[93] = 43;
        ret[94] = 43;
        ret[95] = 43;
        ret[96] = 43;
        ret[97] = 43;
        ret[98] = 43;
        ret[99] = 46;
        ret[100] = 46;
        ret[101] = 46;
        ret[102] = 46;
        ret[103] = 46;
        ret[104] = 46;
        ret[105] = 49;
        ret[106] = 49;
        ret[107] = 49;
        ret[108] = 49;
        ret[109] = 49;
        ret[110] = 49;
        ret[111] = 49;
        ret[112] = 52;
        ret[113] = 52;
        ret[114] = 52;
        ret[115] = 52;
        ret[116] = 52;
        ret[117] = 52;
        ret[118] = 55;
        ret[119] = 55;
        ret[120] = 55;
        ret[121] = 55;
        ret[122] = 55;
        ret[123] = 55;
        ret[124] = 55;
        ret[125] = 58;
        ret[126] = 58;
        ret[127] = 58;
        ret[128] = 58;
        ret[129] = 58;
        ret[130] = 58;
        ret[131] = 61;
        ret[132] = 61;
        ret[133] = 61;
        ret[134] = 61;
        ret[135] = 61;
        ret[136] = 61;
        ret[137] = 61;
        ret[138] = 64;
        ret[139] = 64;
        ret[140] = 64;
        ret[141] = 64;
        ret[142] = 64;
        // The last group ends at 66, which equals getX86Length, so the jump closes the block.
        ret[143] = 66;
        ret[144] = 66;
        ret[145] = 66;
        ret[146] = 66;
        return ret;
    }
}
