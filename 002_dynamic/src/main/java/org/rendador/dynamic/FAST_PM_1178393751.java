/*
 * Runs a fixed run of nine x86 instructions spanning 32 bytes in protected mode as one Java
 * method: three dword reads through DS (at ESI+36, at a fixed address, and at ESI+40), an EBX
 * value built from the first two reads that addresses a fourth read, an AND with 32767, a
 * subtraction-based compare and a conditional jump whose result becomes EIP. Intermediate results
 * stay in locals and reach the cpu registers and flags only at a commit point, so processor state
 * is untouched until then. Each step that can throw ProcessorException has its own catch that
 * commits only the effects of instructions finished before it, moves EIP to the faulting
 * instruction's offset and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1178393751 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 9 on every path, the same value getX86Count reports, whether the block completes or
     * stops at a fault.
     */
    public int execute(Processor cpu) {
        int ret = 9;
        // DS and ESI are read once and reused for every memory access below.
        Segment ds = cpu.ds;
Segment seg0 = (seg0_nef_LOAD_SEG_DS_ds(ds));
int esi = cpu.esi;
int addr0 = (addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(0, esi), 36));
int load0; 
try {

load0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);

} catch(ProcessorException e) {
addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(0, esi), 36);
// A fault on the first read has nothing completed before it, so EIP stays at the block start and
// no register is written.
cpu.eip = cpu.eip + 0; 
cpu.handleProtectedModeException(e);
return ret; 
}

int firstLoad = (load0);
Segment seg1 = (seg0_nef_LOAD_SEG_DS_ds(ds));
int addr1 = (addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2238692));
int load1; 
try {

load1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);

} catch(ProcessorException e) {
// commit the state of the instructions completed before the fault
int eaxStore = (eax_nef_STORE0_EAX_reg0(firstLoad));
addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2238692);
cpu.eax = eaxStore; 
// The first read's value is committed to EAX and EIP moves 3 bytes, to the start of the read that
// faulted.
cpu.eip = cpu.eip + 3; 
cpu.handleProtectedModeException(e);
return ret; 
}

int secondLoad = (load1);
Segment seg2 = (seg0_nef_LOAD_SEG_DS_ds(ds));
int addr2 = (addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(), esi), 40));
int load2; 
try {

load2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);

} catch(ProcessorException e) {
// This fault comes after the address arithmetic and the add, so their results and all six add
// flags are rebuilt here from the same inputs as the main path and committed with EIP at offset
// 18.
int scaledEax = (reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_8EAX_addr0_eax(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0), eax_nef_STORE0_EAX_reg0(firstLoad))));
int eaxStore = (eax_nef_STORE0_EAX_reg0(scaledEax));
int base = (reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(secondLoad)));
int addend = (reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(scaledEax)));
int sum = (reg0_nef_ADD_reg0_reg1(base, addend));
int ebxStore = (ebx_nef_STORE0_EBX_reg0(sum));
int addReg2 = (reg2_nef_ADD_reg0(base));
boolean cflag = (cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, addReg2));
boolean pflag = (pflag_nef_ADD_O32_FLAGS_reg0(sum));
boolean aflag = (aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addReg2));
boolean zflag = (zflag_nef_ADD_O32_FLAGS_reg0(sum));
boolean sflag = (sflag_nef_ADD_O32_FLAGS_reg0(sum));
boolean oflag = (oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addReg2));
addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(), esi), 40);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxStore; 
cpu.eax = eaxStore; 
cpu.eip = cpu.eip + 18; 
cpu.handleProtectedModeException(e);
return ret; 
}

int thirdLoad = (load2);
Segment seg3 = (seg0_nef_LOAD_SEG_DS_ds(ds));
// These EAX and EBX results stay in locals; addr3 is built from the new EBX value, so the fourth
// read depends on the sum.
int scaledEax = (reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_8EAX_addr0_eax(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0), eax_nef_STORE0_EAX_reg0(firstLoad))));
int base = (reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(secondLoad)));
int addend = (reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(scaledEax)));
int sum = (reg0_nef_ADD_reg0_reg1(base, addend));
int ebxStore = (ebx_nef_STORE0_EBX_reg0(sum));
int addr3 = (addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(), ebxStore));
int load3; 
try {

load3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);

} catch(ProcessorException e) {
// By this point EAX has been overwritten by the third read, so thirdLoad, not scaledEax, is
// committed along with EBX and the add flags, at offset 21.
int eaxStore = (eax_nef_STORE0_EAX_reg0(thirdLoad));
int addReg2 = (reg2_nef_ADD_reg0(base));
boolean cflag = (cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, addReg2));
boolean pflag = (pflag_nef_ADD_O32_FLAGS_reg0(sum));
boolean aflag = (aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addReg2));
boolean zflag = (zflag_nef_ADD_O32_FLAGS_reg0(sum));
boolean sflag = (sflag_nef_ADD_O32_FLAGS_reg0(sum));
boolean oflag = (oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addReg2));
addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(), ebxStore);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxStore; 
cpu.eax = eaxStore; 
cpu.eip = cpu.eip + 21; 
cpu.handleProtectedModeException(e);
return ret; 
}

int fourthLoad = (load3);
// Only the low 15 bits of thirdLoad survive the mask; for example 0x12345678 & 32767 gives 0x5678.
int eaxStore = (eax_nef_STORE0_EAX_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(thirdLoad)), reg1_nef_LOAD1_ID_immediate(32767))));
int edxStore = (edx_nef_STORE0_EDX_reg0(fourthLoad));
Segment cs = (cpu.cs);
// nextEip is EIP advanced by the block's full 32-byte length; it is passed with the offset 21 to
// the jump helper.
int nextEip = (eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32));
int jumpOffset = (reg0_nef_LOAD0_IB_immediate(21));
int minuend = (reg0_nef_LOAD0_EAX_eax(eaxStore));
int subtrahend = (reg1_nef_LOAD1_EDX_edx(edxStore));
int difference = (reg0_nef_SUB_reg0_reg1(minuend, subtrahend));
int subReg2 = (reg2_nef_SUB_reg0(minuend));
// Only the overflow and sign flags are computed before the jump, since JL tests them; the other
// four flags are computed after it on both paths.
boolean oflag = (oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subReg2));
boolean sflag = (sflag_nef_SUB_O32_FLAGS_reg0(difference));
int jumpTarget; 
try {

jumpTarget = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);

} catch(ProcessorException e) {
boolean cflag = (cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, subtrahend));
boolean pflag = (pflag_nef_SUB_O32_FLAGS_reg0(difference));
boolean aflag = (aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subReg2));
boolean zflag = (zflag_nef_SUB_O32_FLAGS_reg0(difference));
addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxStore; 
cpu.edx = edxStore; 
cpu.eax = eaxStore; 
// A fault while resolving the jump commits every register and all six flags, with EIP at offset
// 30, the start of the jump.
cpu.eip = cpu.eip + 30; 
cpu.handleProtectedModeException(e);
return ret; 
}

boolean cflag = (cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, subtrahend));
boolean pflag = (pflag_nef_SUB_O32_FLAGS_reg0(difference));
boolean aflag = (aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subReg2));
boolean zflag = (zflag_nef_SUB_O32_FLAGS_reg0(difference));
addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// On success EIP comes from the jump helper's result rather than a fixed increment.
cpu.eip = jumpTarget; 
cpu.ebx = ebxStore; 
cpu.edx = edxStore; 
cpu.eax = eaxStore; 
return ret;

    }

    /**
     * Same 32 that execute adds to EIP for nextEip.
     */
    public int getX86Length () {
        return 32;
    }

    public int getX86Count () {
        return 9;
    }

    public int[] getMicrocodes () {
        return new int[]{14, 313, 3, 36, 169, 155, 0, 14, 229, 10468, 169, 200, 0, 14, 229, 0, 335, 79, 155, 0, 199, 192, 20, 200, 202, 14, 313, 3, 40, 169, 155, 0, 14, 310, 169, 209, 0, 152, 168, 32767, 57, 155, 191, 152, 217, 16, 167, 2, 8, 21, 105};
    }

    /**
     * Has the same length, 51, as the getMicrocodes array, with values rising in steps up to 32,
     * the block length.
     */
    public int[] getPositions () {
        return new int[]{ 3, 3, 3, 3, 3, 3, 3, 9, 9, 9, 9, 9, 9, 16, 16, 16, 16, 16, 16, 16, 18, 18, 18, 18, 18, 21, 21, 21, 21, 21, 21, 21, 23, 23, 23, 23, 23, 28, 28, 28, 28, 28, 28, 30, 30, 30, 30, 32, 32, 32, 32 };
    }

}
