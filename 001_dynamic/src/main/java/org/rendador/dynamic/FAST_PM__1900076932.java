/*
 * Runs one compiled protected-mode block that reads a byte at DS:[ECX] into AL, writes it to
 * DS:[EBX], steps ECX, EDX and EBX through the INC and DEC helpers, compares EDX with -1 and takes
 * a short conditional jump. execute works on local copies of registers and flags and writes them
 * back to cpu only at the end or inside a fault handler. Each handler commits a fixed set of
 * results, advances eip by a fixed offset and passes the exception to
 * handleProtectedModeException. getMicrocodes and getPositions describe the same block as parallel
 * 31-entry arrays, and getDisplayString prints the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every method except execute returns constants fixed for this block; only execute reads or writes
 * processor state.
 */
public class FAST_PM__1900076932 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7 on every path, including each fault path, the same value as getX86Count.
     */
    public int execute(Processor cpu) {

	Segment dsSegment;
	Segment seg0;
	Segment csSegment;
	int ecx;
	int ebx;
	int address;
	int reg0;
	int reg1;
	int reg2;
	int edxLoaded;
	int subResult;
	int eaxResult;
	int ecxResult;
	int edxResult;
	int ebxResult;
	int nextEip;
	int jumpEip;
	boolean af;
	boolean cf;
	boolean pf;
	boolean sf;
	boolean zf;
	boolean of;


        dsSegment=cpu.ds;

        seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSegment);

        ecx=cpu.ecx;

        // The address is ECX added to a zero base.
        address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,ecx);

        try {
        // A fault on this first read happens before anything is committed, so the handler leaves
        // eip at the block start and leaves registers untouched; the address it recomputes is
        // discarded.
        reg0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0,address);
        }
        catch (ProcessorException e) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,ecx);

        cpu.eip+=0;

        cpu.handleProtectedModeException(e);
        return 7;
        }

        // DS is loaded again for the write, from the same dsSegment captured at entry.
        seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSegment);

        ebx=cpu.ebx;

        address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),ebx);

        // The loaded byte is merged into EAX, and the value written is read back from that merged
        // EAX rather than taken from the raw load.
        eaxResult=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0);

        reg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxResult);

        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0,address,reg0);
        }
        catch (ProcessorException e) {
        // commit the INC ECX / DEC EDX results before handing over the fault
        ecxResult=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));

        edxResult=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));

        // Each flag re-runs the increment on the original ECX value; carry is not set in this
        // handler, so CF keeps whatever value it had before the block.
        pf=ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));

        af=ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));

        zf=ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));

        sf=ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));

        of=ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));

        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),ebx);

        cpu.setOverflowFlag(of);

        cpu.setSignFlag(sf);

        cpu.setZeroFlag(zf);

        cpu.setAuxiliaryCarryFlag(af);

        cpu.setParityFlag(pf);

        cpu.edx=edxResult;

        cpu.ecx=ecxResult;

        cpu.eax=eaxResult;

        // The offsets 0, 4 and 10 that the handlers add to eip each appear as values in
        // getPositions.
        cpu.eip+=4;

        // Flags, registers and eip are written before this call so the exception handling sees
        // them already committed.
        cpu.handleProtectedModeException(e);
        return 7;
        }

        // The flags from these increments are never committed on this path: the compare below sets
        // overflow, sign, zero, auxiliary carry and parity again, and carry as well.
        ecxResult=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));

        edxResult=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));

        ebxResult=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));

        csSegment=cpu.cs;

        // nextEip is eip plus the 12-byte block length, and reg0 carries the -12 branch
        // displacement.
        nextEip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,12);

        reg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12);

        edxLoaded=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxResult);

        reg1=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1);

        // Subtracting -1 gives EDX+1, which is zero only when EDX is -1. Example: EDX 0 before the
        // decrement becomes -1, the subtraction yields 0 and zf is true; EDX 5 becomes 4, the
        // subtraction yields 5 and zf is false. Only zf is computed before the jump because the
        // JNZ helper needs it.
        subResult=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxLoaded,reg1);

        zf=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);

        try {
        // If the helper adds reg0 to nextEip, a taken branch lands at nextEip-12, which is the
        // block's own start.
        jumpEip=ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(csSegment,nextEip,reg0,zf);
        }
        catch (ProcessorException e) {
        // EDX already holds edxResult from before the compare, so only ECX and EBX are recomputed
        // here; all six compare flags are then committed.
        ecxResult=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));

        ebxResult=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));

        reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxLoaded);

        cf=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);

        pf=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);

        af=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,reg1,reg2);

        sf=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);

        of=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,reg1,reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(of);

        cpu.setSignFlag(sf);

        cpu.setZeroFlag(zf);

        cpu.setAuxiliaryCarryFlag(af);

        cpu.setParityFlag(pf);

        cpu.setCarryFlag(cf);

        cpu.ebx=ebxResult;

        cpu.edx=edxResult;

        cpu.ecx=ecxResult;

        cpu.eax=eaxResult;

        cpu.eip+=10;

        cpu.handleProtectedModeException(e);
        return 7;
        }

        // The remaining compare flags come from subResult, reg1 and reg2, the negated EDX, and are
        // computed only once the jump helper has returned.
        reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxLoaded);

        cf=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);

        pf=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);

        af=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,reg1,reg2);

        sf=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);

        of=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,reg1,reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(of);

        cpu.setSignFlag(sf);

        cpu.setZeroFlag(zf);

        cpu.setAuxiliaryCarryFlag(af);

        cpu.setParityFlag(pf);

        cpu.setCarryFlag(cf);

        // eip comes straight from the jump helper, whichever way the branch went.
        cpu.eip=jumpEip;

        cpu.ebx=ebxResult;

        cpu.edx=edxResult;

        cpu.ecx=ecxResult;

        cpu.eax=eaxResult;
        return 7;

    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 7;
    }

    /**
     * A new array is built on each call, so a caller that changes it does not affect later calls.
     */
    public int[] getMicrocodes() {
        int []temp=new int[31];
        temp[0]=14;
        temp[1]=308;
        temp[2]=22;
        temp[3]=24;
        temp[4]=0;
        temp[5]=220;
        temp[6]=77;
        temp[7]=209;
        temp[8]=642;
        temp[9]=203;
        temp[10]=54;
        temp[11]=205;
        temp[12]=170;
        temp[13]=34;
        temp[14]=14;
        temp[15]=310;
        temp[16]=66;
        temp[17]=0;
        temp[18]=199;
        temp[19]=54;
        temp[20]=200;
        temp[21]=170;
        temp[22]=220;
        temp[23]=168;
        temp[24]=-1;
        temp[25]=16;
        temp[26]=167;
        temp[27]=2;
        temp[28]=8;
        temp[29]=-12;
        temp[30]=23;
        return temp;
    }

    /**
     * One entry per microcode; the values never decrease and run from 2 up to 12, the block length
     * returned by getX86Length.
     */
    public int[] getPositions() {
        int []temp=new int[31];
        temp[0]=2;
        temp[1]=2;
        temp[2]=2;
        temp[3]=2;
        temp[4]=2;
        temp[5]=3;
        temp[6]=3;
        temp[7]=3;
        temp[8]=3;
        temp[9]=4;
        temp[10]=4;
        temp[11]=4;
        temp[12]=4;
        temp[13]=6;
        temp[14]=6;
        temp[15]=6;
        temp[16]=6;
        temp[17]=6;
        temp[18]=7;
        temp[19]=7;
        temp[20]=7;
        temp[21]=7;
        temp[22]=10;
        temp[23]=10;
        temp[24]=10;
        temp[25]=10;
        temp[26]=10;
        temp[27]=12;
        temp[28]=12;
        temp[29]=12;
        temp[30]=12;
        return temp;
    }

    /**
     * Prints toString on the first line, then one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder sb=new StringBuilder();
        sb.append(toString()).append('\n');
        int []temp=getMicrocodes();
        for(int i=0;i<temp.length;i++) {
            sb.append(i).append(": ").append(temp[i]).append('\n');
        }
        return sb.toString();
    }
}
